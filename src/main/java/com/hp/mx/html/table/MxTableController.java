package com.hp.mx.html.table;

import com.hp.mx.html.core.MxHtmlTest;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.compiler.JspUtil;

/**
 * Ties a table model to its selection, paging and view: writes the table, and handles the
 * controller messages that the table's script (MxTable.js) sends to the view's URL handler as
 * the request parameters mxTable (the table id), mxMsg (the message) and mxArg (its argument).
 */
public class MxTableController {

    private MxHtmlTest model;
    private MxDefaultTableSelectionModel selectionModel;
    private MxDefaultTablePagingModel pagingModel;
    private MxTableView view;
    private Locale locale = Locale.getDefault();
    private boolean autoUpdating;
    /** The column the rows are sorted by, or -1 for the model's own order. */
    private int sortColumn = -1;
    private boolean ascending;

    /**
     * Handles a controller message for this table and writes the table alone, returning true; a
     * request without a message, or with one for another table, is left alone (false).
     * Messages: sort (column; the sorted column again reverses it), page (number), select and
     * unselect (row id), clear (the selection), refresh, and update (the version the page holds;
     * nothing is written when it is the model's version, or when the table does not auto-update).
     */
    public synchronized boolean checkUrlForControllerMessages(HttpServletRequest request, JspWriter out)
            throws IOException {
        String message = request.getParameter("mxMsg");
        if (message == null || view == null || !view.getId().equals(request.getParameter("mxTable")))
            return false;
        int number;
        try {
            number = Integer.parseInt(request.getParameter("mxArg"));
        } catch (NumberFormatException e) {
            number = -1;
        }
        if (message.equals("update") && (!autoUpdating || number == model.getVersion()))
            return true;
        if (message.equals("sort") && number >= 0 && number < model.getColumnNames().length) {
            ascending = number != sortColumn || !ascending;
            sortColumn = number;
        } else if (message.equals("page") && pagingModel != null) {
            pagingModel.setPage(number, model.getRows().size());
        } else if (message.equals("select") || message.equals("unselect")) {
            selectionModel.setSelected(number, message.equals("select"));
        } else if (message.equals("clear")) {
            selectionModel.clear();
        }
        dumpWholeTable(out);
        return true;
    }

    /** True until the page has set the view, that is until the session's table is set up. */
    public boolean isFirstTime() {
        return view == null;
    }

    /** The locale the table's numbers are written in. */
    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void setTableModelWithSorting(MxHtmlTest model) {
        this.model = model;
    }

    public void setSelectionModel(MxDefaultTableSelectionModel selectionModel) {
        this.selectionModel = selectionModel;
    }

    /** Shows the rows a page at a time; without a paging model all rows show. */
    public void setPagingModel(MxDefaultTablePagingModel pagingModel) {
        this.pagingModel = pagingModel;
    }

    public void setTableView(MxTableView view) {
        this.view = view;
    }

    /** Whether update messages answer with the table when the model has changed. */
    public void setAutoUpdating(boolean autoUpdating) {
        this.autoUpdating = autoUpdating;
    }

    /**
     * Writes the table in its wrapper, which carries the URL handler and the model's version for
     * the script: the paging controls, then the scrolling area with the headings (links that
     * sort) and the rows of the page in sorted order, each with its selection box.
     */
    public synchronized void dumpWholeTable(JspWriter out) throws IOException {
        String id = view.getId();
        String[] columns = model.getColumnNames();
        int version = model.getVersion();
        List<Object[]> rows = model.getRows();
        if (sortColumn >= 0) {
            final int cell = sortColumn + 1;
            final int sign = ascending ? 1 : -1;
            rows.sort((a, b) -> sign * compare(a[cell], b[cell]));
        }
        NumberFormat format = NumberFormat.getInstance(locale);
        String send = "javascript:MxTableSend('" + id + "', ";
        int first = 0;
        int end = rows.size();
        out.println("<div id=\"" + id + "Wrapper\" data-url=\"" + JspUtil.escapeXml(view.getUrlHandler())
            + "\" data-version=\"" + version + "\">");
        if (pagingModel != null) {
            int pages = pagingModel.getPageCount(rows.size());
            pagingModel.setPage(pagingModel.getPage(), rows.size());
            int page = pagingModel.getPage();
            first = (page - 1) * pagingModel.getPageSize();
            end = Math.min(end, first + pagingModel.getPageSize());
            out.println("<div class=\"MxTablePaging\"><a href=\"" + send + "'page', 1)\">First</a> <a href=\""
                + send + "'page', " + (page - 1) + ")\">Previous</a> Page <input size=\"4\" value=\"" + page
                + "\" onchange=\"MxTableSend('" + id + "', 'page', this.value)\"> of " + format.format(pages)
                + " <a href=\"" + send + "'page', " + (page + 1) + ")\">Next</a> <a href=\"" + send + "'page', "
                + pages + ")\">Last</a> &nbsp; Rows " + format.format(first + 1) + " - " + format.format(end)
                + " of " + format.format(rows.size()) + "</div>");
        }
        out.println("<div class=\"MxTableScroll\" style=\"height:" + view.getHeight() + "px\">");
        out.print("<table id=\"" + id + "\" class=\"MxTable\">\n<tr><th></th>");
        for (int column = 0; column < columns.length; column++) {
            String sorted = column != sortColumn ? ""
                : ascending ? " class=\"MxTableSortAscending\"" : " class=\"MxTableSortDescending\"";
            out.print("<th" + sorted + "><a href=\"" + send + "'sort', " + column + ")\">" + columns[column]
                + "</a></th>");
        }
        out.println("</tr>");
        for (Object[] row : rows.subList(first, end)) {
            out.print("<tr><td><input type=\"checkbox\" value=\"" + row[0] + "\""
                + (selectionModel.isSelected(row[0]) ? " checked" : "") + " onclick=\"MxTableSend('" + id
                + "', this.checked ? 'select' : 'unselect', this.value)\"></td>");
            for (int cell = 1; cell < row.length; cell++)
                out.print("<td>" + (row[cell] instanceof Number ? format.format(row[cell]) : row[cell]) + "</td>");
            out.println("</tr>");
        }
        out.println("</table>\n</div>\n</div>");
    }

    /** Compares two cells: numbers as numbers, anything else as text. */
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number)
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return a.toString().compareToIgnoreCase(b.toString());
    }
}
