package com.hp.mx.portal.device;

import java.io.IOException;

import managedsystems.SystemStore;

/**
 * The values of the launched system as the central store knows them; each is null when the store
 * lacks it, and all are before a launch or for a system the store does not know.
 */
public class MxDeviceBean {

    private SystemStore.Record record;

    /** Takes the values of the system from the store. */
    public void setSystem(String system) throws IOException {
        record = SystemStore.find(system);
    }

    private String get(String key) {
        return record == null ? null : record.get(key);
    }

    public String getLocation() {
        return get("location");
    }

    public String getAdministrator() {
        return get("administrator");
    }

    public String getDepartment() {
        return get("department");
    }

    public String getIPAddress() {
        return get("ipAddress");
    }

    public String getSystemName() {
        return get("systemName");
    }

    public String getNetworkName() {
        return get("networkName");
    }

    public String getUUID() {
        return get("uuid");
    }

    public String getSerialNumber() {
        return get("serialNumber");
    }
}
