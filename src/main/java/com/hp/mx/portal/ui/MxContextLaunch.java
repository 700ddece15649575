package com.hp.mx.portal.ui;

// SKELETON: signatures only, to be written.
public class MxContextLaunch {
    public void setLoginBean(MxLoginBean b) { throw new UnsupportedOperationException(); }
    public void parseUrl(javax.servlet.http.HttpServletRequest r, com.hp.mx.portal.core.MxActionList l) { throw new UnsupportedOperationException(); }
}
