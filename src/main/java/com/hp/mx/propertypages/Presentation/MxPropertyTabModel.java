package com.hp.mx.propertypages.Presentation;

// SKELETON: signatures only, to be written.
public class MxPropertyTabModel {
    public static void dumpHeadContent(javax.servlet.jsp.JspWriter out) throws java.io.IOException { throw new UnsupportedOperationException(); }
    public void load(java.util.ResourceBundle b, java.util.Vector tabNames, String dnsName, String systemName, String guid, String timeStamp, javax.servlet.http.HttpServletRequest r) { throw new UnsupportedOperationException(); }
    public void setMxTagSelectionId(String id) { throw new UnsupportedOperationException(); }
    public void dumpTabs(javax.servlet.jsp.JspWriter out) throws java.io.IOException { throw new UnsupportedOperationException(); }
}
