package com.hp.mx.html.table;

// SKELETON: signatures only, to be written.
public class MxTableView {
    public void setId(String id) { throw new UnsupportedOperationException(); }
    public void setHeight(String h) { throw new UnsupportedOperationException(); }
    public void setUrlHandler(String u) { throw new UnsupportedOperationException(); }
    public void dumpHeadContent(javax.servlet.jsp.JspWriter out) throws java.io.IOException { throw new UnsupportedOperationException(); }
}
