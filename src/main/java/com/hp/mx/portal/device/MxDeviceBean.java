package com.hp.mx.portal.device;

// SKELETON: signatures only, to be written.
public class MxDeviceBean {
    public String getLocation() { throw new UnsupportedOperationException(); }
    public String getAdministrator() { throw new UnsupportedOperationException(); }
    public String getDepartment() { throw new UnsupportedOperationException(); }
    public String getIPAddress() { throw new UnsupportedOperationException(); }
    public String getSystemName() { throw new UnsupportedOperationException(); }
    public String getNetworkName() { throw new UnsupportedOperationException(); }
    public String getUUID() { throw new UnsupportedOperationException(); }
    public String getSerialNumber() { throw new UnsupportedOperationException(); }
}
