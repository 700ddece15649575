package com.hp.mx.taglibs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.jsp.JspWriter;

import org.apache.jasper.compiler.JspUtil;

/**
 * A small table of systems for the MxTable tag's demo page, kept in the session so its sort lasts
 * from one request to the next. Cells are text or numbers; numbers sort as numbers.
 */
public class MxTestData {

    private final String[] columns = {"Name", "Type", "Processors", "Memory (MB)"};

    private final List<Object[]> rows = new ArrayList<Object[]>(Arrays.asList(
        new Object[] {"web01", "server", 4, 8192},
        new Object[] {"R&D lab", "desktop", 16, 65536},
        new Object[] {"backup", "server", 2, 512},
        new Object[] {"kiosk", "thin client", 1, 2048}));

    /** The index of the column the rows are sorted by, or -1 while they keep their first order. */
    private int sortColumn = -1;

    private boolean ascending;

    /**
     * Sorts the rows by the named column; a name that is no column leaves the order alone.
     */
    @SuppressWarnings("unchecked")
    synchronized void sort(String column, boolean ascending) {
        int index = Arrays.asList(columns).indexOf(column);
        if (index < 0)
            return;
        rows.sort((a, b) -> ((Comparable<Object>) a[index]).compareTo(b[index]) * (ascending ? 1 : -1));
        sortColumn = index;
        this.ascending = ascending;
    }

    /**
     * Writes the table as the XML the MxTable tag reads: a column element a column, in order,
     * whose sort attribute ("ascending" or "descending") marks the sorted one, then a row element
     * a row with a cell element a value.
     */
    public synchronized void dumpAsXml(JspWriter out) throws IOException {
        out.println("<table>");
        for (int i = 0; i < columns.length; i++)
            out.println("<column name=\"" + JspUtil.escapeXml(columns[i]) + "\""
                + (i == sortColumn ? " sort=\"" + (ascending ? "ascending" : "descending") + "\"" : "")
                + "/>");
        for (Object[] row : rows) {
            out.print("<row>");
            for (Object cell : row)
                out.print("<cell>" + JspUtil.escapeXml(String.valueOf(cell)) + "</cell>");
            out.println("</row>");
        }
        out.println("</table>");
    }
}
