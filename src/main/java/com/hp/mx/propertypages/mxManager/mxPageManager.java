package com.hp.mx.propertypages.mxManager;

// SKELETON: signatures only, to be written.
public class mxPageManager {
    public void setLoginBean(com.hp.mx.portal.ui.MxLoginBean b) { throw new UnsupportedOperationException(); }
}
