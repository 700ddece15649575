package com.hp.mx.portal.ui;

// SKELETON: signatures only, to be written.
public class MxPortalBean {
    public void setFile(String f) { throw new UnsupportedOperationException(); }
}
