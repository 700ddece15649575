package com.hp.mx.html.table;

import java.util.Locale;
import java.util.Map;

import org.apache.jasper.compiler.JspUtil;

/**
 * An HTML table of labelled values: each row holds the given number of label/value pairs, in the
 * order of the items. Labels and values are escaped.
 */
public class AttributeValueTable {

    private final Locale locale;
    private final int columns;
    private Map items;

    /** A table in the language of the locale with columns label/value pairs in a row. */
    public AttributeValueTable(Locale locale, int columns) {
        this.locale = locale;
        this.columns = columns;
    }

    /** The labels (keys) and their values, in the order to show them. */
    public void setItems(Map items) {
        this.items = items;
    }

    public String getHTML() {
        StringBuilder html = new StringBuilder("<table class=\"attributeValueTable\" lang=\"")
            .append(locale.toLanguageTag()).append("\">\n");
        int pairs = 0;
        for (Object item : items.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            if (pairs % columns == 0)
                html.append("<tr>");
            html.append("<th>").append(JspUtil.escapeXml(String.valueOf(entry.getKey())))
                .append("</th><td>").append(JspUtil.escapeXml(String.valueOf(entry.getValue())))
                .append("</td>");
            if (++pairs % columns == 0)
                html.append("</tr>\n");
        }
        if (pairs % columns != 0)
            html.append("</tr>\n");
        return html.append("</table>").toString();
    }
}
