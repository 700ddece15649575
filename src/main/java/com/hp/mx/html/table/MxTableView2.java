package com.hp.mx.html.table;

// SKELETON: signatures only, to be written.
public class MxTableView2 extends MxTableView {
    public void setOnAutoUpdate(String f) { throw new UnsupportedOperationException(); }
    public void dumpOnLoadContent(javax.servlet.jsp.JspWriter out) throws java.io.IOException { throw new UnsupportedOperationException(); }
}
