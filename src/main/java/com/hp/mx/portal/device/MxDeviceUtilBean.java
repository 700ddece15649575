package com.hp.mx.portal.device;

// SKELETON: signatures only, to be written.
public class MxDeviceUtilBean {
    public void addValue(java.util.Map map, String label, String value) { throw new UnsupportedOperationException(); }
}
