package com.hp.mx.utilities;

import java.io.File;

/**
 * Files of the installation, found under a folder that a setting names.
 */
public class MxPathProperty {

    /**
     * The file at path under the folder that the setting names: the system property of that name,
     * else the environment variable of that name. Fails when neither is set.
     */
    public static File getExpandedFilePath(String property, String path) {
        String base = System.getProperty(property, System.getenv(property));
        if (base == null)
            throw new IllegalStateException(property + " is not set");
        return new File(base + path);
    }
}
