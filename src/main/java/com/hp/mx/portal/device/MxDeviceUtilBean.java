package com.hp.mx.portal.device;

import java.util.Map;

/**
 * Helps the device pages fill their attribute/value tables.
 */
public class MxDeviceUtilBean {

    /** What a device page shows for a value the store lacks. */
    public static final String NOT_KNOWN = "Not known";

    /** Puts the value under the label, or NOT_KNOWN when the value is missing or empty. */
    public void addValue(Map map, String label, String value) {
        map.put(label, value == null || value.isEmpty() ? NOT_KNOWN : value);
    }
}
