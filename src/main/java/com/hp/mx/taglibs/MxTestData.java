package com.hp.mx.taglibs;

// SKELETON: signatures only, to be written.
public class MxTestData {
    public void dumpAsXml(javax.servlet.jsp.JspWriter out) throws java.io.IOException { throw new UnsupportedOperationException(); }
}
