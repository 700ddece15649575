package com.hp.mx.html.table;

// SKELETON: signatures only, to be written.
public class MxTableController {
    public boolean checkUrlForControllerMessages(javax.servlet.http.HttpServletRequest r, javax.servlet.jsp.JspWriter out) throws java.io.IOException { throw new UnsupportedOperationException(); }
    public boolean isFirstTime() { throw new UnsupportedOperationException(); }
    public void setLocale(java.util.Locale l) { throw new UnsupportedOperationException(); }
    public void setTableModelWithSorting(com.hp.mx.html.core.MxHtmlTest m) { throw new UnsupportedOperationException(); }
    public void setSelectionModel(MxDefaultTableSelectionModel m) { throw new UnsupportedOperationException(); }
    public void setPagingModel(MxDefaultTablePagingModel m) { throw new UnsupportedOperationException(); }
    public void setTableView(MxTableView v) { throw new UnsupportedOperationException(); }
    public void setAutoUpdating(boolean b) { throw new UnsupportedOperationException(); }
    public void dumpWholeTable(javax.servlet.jsp.JspWriter out) throws java.io.IOException { throw new UnsupportedOperationException(); }
}
