package com.hp.mx.taglibs;

import java.io.StringReader;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.jasper.compiler.JspUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.hp.mx.html.core.MxHtmlUtil;

/**
 * The mxtag:MxTable tag. Used with dumpHeadContent it writes the links to the table's style and
 * script; otherwise it reads its body, the XML of an MxTestData, and writes it as an HTML table
 * whose headings link to the onSort URL to sort by their column.
 */
public class MxTableTag extends BodyTagSupport {

    /** The request parameter naming the column to sort by. */
    private static final String PARAM_SORT_COLUMN = "sortColumn";

    /** The request parameter giving the direction of the sort: "ascending" or "descending". */
    private static final String PARAM_SORT_DIRECTION = "sortDirection";

    private String selectionStyle;
    private String onSort;
    private boolean dumpHeadContent;

    /**
     * Sorts the data as a heading's link asks; a request without a sort column leaves it alone.
     */
    public static void MxTableHandleSort(HttpServletRequest request, MxTestData data) {
        String column = request.getParameter(PARAM_SORT_COLUMN);
        if (column != null)
            data.sort(column, !"descending".equals(request.getParameter(PARAM_SORT_DIRECTION)));
    }

    /** Sets how rows are selected: "none", "single" (a radio a row) or "multi" (a check box a row). */
    public void setSelectionStyle(String selectionStyle) {
        this.selectionStyle = selectionStyle;
    }

    /** Sets the URL the headings' sort links go to. */
    public void setOnSort(String onSort) {
        this.onSort = onSort;
    }

    /** Set true for the use in HEAD, which writes the table's style and script links. */
    public void setDumpHeadContent(boolean dumpHeadContent) {
        this.dumpHeadContent = dumpHeadContent;
    }

    /** The head use has no body; the table use buffers its body to read it at the end. */
    @Override
    public int doStartTag() {
        return dumpHeadContent ? SKIP_BODY : EVAL_BODY_BUFFERED;
    }

    /**
     * Writes the head links or the table. The buffered body is dropped afterwards, so the pooled
     * handler's next use starts without it.
     */
    @Override
    public int doEndTag() throws JspException {
        try {
            JspWriter out = pageContext.getOut();
            if (dumpHeadContent) {
                out.println("<link rel=\"stylesheet\" type=\"text/css\" href=\"/mxhtml/css/MxTable.css\">");
                MxHtmlUtil.dumpLinkToScript("/mxhtml/js/MxTable.js", MxHtmlUtil.INCLUDE_TAGS, out);
            } else {
                dumpTable(out);
            }
            return EVAL_PAGE;
        } catch (Exception e) {
            throw new JspException(e);
        } finally {
            bodyContent = null;
        }
    }

    private void dumpTable(JspWriter out) throws Exception {
        Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new InputSource(new StringReader(bodyContent.getString())));
        String box = "multi".equals(selectionStyle) ? "checkbox" : "single".equals(selectionStyle) ? "radio" : null;
        String link = JspUtil.escapeXml(onSort) + (onSort.indexOf('?') < 0 ? "?" : "&amp;") + PARAM_SORT_COLUMN + "=";
        out.println("<table id=\"" + JspUtil.escapeXml(id) + "\" class=\"MxTable\">");
        out.print("<tr>");
        if (box != null)
            out.print("<th></th>");
        NodeList columns = xml.getElementsByTagName("column");
        for (int i = 0; i < columns.getLength(); i++) {
            Element column = (Element) columns.item(i);
            String name = column.getAttribute("name");
            String sort = column.getAttribute("sort");
            boolean ascending = sort.equals("ascending");
            out.print((sort.isEmpty() ? "<th>" : ascending ? "<th class=\"MxTableSortAscending\">"
                    : "<th class=\"MxTableSortDescending\">")
                + "<a href=\"" + link + JspUtil.escapeXml(URLEncoder.encode(name, "UTF-8")) + "&amp;"
                + PARAM_SORT_DIRECTION + "=" + (ascending ? "descending" : "ascending") + "\">"
                + JspUtil.escapeXml(name) + "</a></th>");
        }
        out.println("</tr>");
        NodeList rows = xml.getElementsByTagName("row");
        for (int i = 0; i < rows.getLength(); i++) {
            out.print("<tr>");
            if (box != null)
                out.print("<td><input type=\"" + box + "\" name=\"" + JspUtil.escapeXml(id) + "\"></td>");
            NodeList cells = ((Element) rows.item(i)).getElementsByTagName("cell");
            for (int j = 0; j < cells.getLength(); j++)
                out.print("<td>" + JspUtil.escapeXml(cells.item(j).getTextContent()) + "</td>");
            out.println("</tr>");
        }
        out.println("</table>");
    }
}
