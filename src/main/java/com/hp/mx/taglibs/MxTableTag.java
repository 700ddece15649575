package com.hp.mx.taglibs;

// SKELETON: signatures only, to be written.
public class MxTableTag extends javax.servlet.jsp.tagext.BodyTagSupport {
    public static void MxTableHandleSort(javax.servlet.http.HttpServletRequest r, MxTestData d) { throw new UnsupportedOperationException(); }
    public void setSelectionStyle(String s) { throw new UnsupportedOperationException(); }
    public void setOnSort(String s) { throw new UnsupportedOperationException(); }
    public void setDumpHeadContent(boolean b) { throw new UnsupportedOperationException(); }
}
