package com.hp.mx.propertypages.mxManager;

// SKELETON: signatures only, to be written.
public class SyncBean {
    public void flushCache() { throw new UnsupportedOperationException(); }
    public void slaveStartup(javax.servlet.ServletContext a, javax.servlet.http.HttpServletRequest r, String tab, mxPageManager m, java.util.ResourceBundle b, javax.servlet.jsp.JspWriter out) throws java.io.IOException { throw new UnsupportedOperationException(); }
    public void slaveRender(String tab, mxPageManager m, javax.servlet.http.HttpServletRequest r, java.util.ResourceBundle b, javax.servlet.jsp.JspWriter out) throws java.io.IOException { throw new UnsupportedOperationException(); }
    public void tabErrorProcessing(String key, java.util.ResourceBundle b, javax.servlet.jsp.JspWriter out) throws java.io.IOException { throw new UnsupportedOperationException(); }
    public void tabSetup(com.hp.mx.portal.ui.MxLoginBean l, mxPageManager m, javax.servlet.http.HttpServletRequest r, String systemName, String dnsName, String guid, String tabSelected, javax.servlet.ServletContext a, java.util.ResourceBundle b, javax.servlet.jsp.JspWriter out) throws java.io.IOException { throw new UnsupportedOperationException(); }
    public java.util.Vector getTabs() { throw new UnsupportedOperationException(); }
    public void tabStartup(String tabSelected, String timeStamp, com.hp.mx.portal.ui.MxLoginBean l, mxPageManager m, java.util.ResourceBundle b, javax.servlet.jsp.JspWriter out) throws java.io.IOException { throw new UnsupportedOperationException(); }
}
