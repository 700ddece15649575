/*
 * STAND-IN for the managed systems and the central store that holds what is known of them
 * (identity, contact data, the property groups the property pages show). The console only reads
 * that store; here it is a folder of records that a user writes, one file per system, named
 * <system>.record, in the folder that the system property "mx.systems.dir" names:
 *
 *   # comment
 *   networkName = node1.example.net      values of the system, before the first [group]
 *   [1Identity]                          a property group, in file order
 *   Model = R2 rack server               its properties, label = value, in file order
 *
 * Every call reads the record afresh; a system without a record has no answer (null).
 */
package managedsystems;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SystemStore {

    /** What the store knows of one system. */
    public static final class Record {
        private final Map<String, String> values = new LinkedHashMap<>();
        private final Map<String, Map<String, String>> groups = new LinkedHashMap<>();

        /** A value of the system, or null when the record lacks it. */
        public String get(String key) {
            return values.get(key);
        }

        /** The property groups, in record order, each with its labels and values in order. */
        public Map<String, Map<String, String>> getGroups() {
            return groups;
        }
    }

    private SystemStore() {
    }

    /** The record of the system, or null when the folder holds none for it. */
    public static Record find(String system) throws IOException {
        File[] files = new File(System.getProperty("mx.systems.dir", "stubs/records")).listFiles();
        if (system == null || files == null)
            return null;
        for (File file : files) {
            // Matched against the folder's own names, so no name can reach outside the folder.
            if (file.getName().equals(system + ".record"))
                return read(file);
        }
        return null;
    }

    private static Record read(File file) throws IOException {
        Record record = new Record();
        Map<String, String> target = record.values;
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            int eq = line.indexOf('=');
            if (line.startsWith("[") && line.endsWith("]")) {
                target = new LinkedHashMap<>();
                record.groups.put(line.substring(1, line.length() - 1).trim(), target);
            } else if (!line.startsWith("#") && eq > 0) {
                target.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        return record;
    }
}
