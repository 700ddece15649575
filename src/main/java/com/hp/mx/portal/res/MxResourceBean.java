package com.hp.mx.portal.res;

// SKELETON: signatures only, to be written.
public class MxResourceBean {
    public String getString(String key) { throw new UnsupportedOperationException(); }
}
