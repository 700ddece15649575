package com.hp.mx.propertypages.Presentation;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.compiler.JspUtil;

/**
 * The tabs of the property pages: one per property group of the system, labelled from the bundle,
 * each linking to tab.jsp with its selection, the selected one marked.
 */
public class MxPropertyTabModel {

    private Vector<String> names;
    private Vector<String> labels;
    private String link;
    private String selectionId;

    /** Writes the tabs' style. */
    public static void dumpHeadContent(JspWriter out) throws IOException {
        out.println("<style type='text/css'>\n"
            + ".mxTab, .mxTabSelected { border: 1px solid #999999; border-bottom: none; padding: 3px 12px; background: #E4E4E4; }\n"
            + ".mxTabSelected { background: white; font-weight: bold; }\n"
            + ".mxTab a, .mxTabSelected a { color: black; text-decoration: none; }\n"
            + "</style>");
    }

    /**
     * Takes the tabs (group names; the label is the bundle's text under the name, else the name)
     * and the parameters of their links to tab.jsp.
     */
    public void load(ResourceBundle bundle, Vector<String> tabNames, String dnsName, String systemName,
            String guid, String timeStamp, HttpServletRequest request) {
        names = tabNames;
        labels = new Vector<>();
        for (String name : tabNames)
            labels.add(bundle.containsKey(name) ? bundle.getString(name) : name);
        link = "tab.jsp?timeStamp=" + encode(timeStamp) + "&system=" + encode(systemName)
            + "&dnsname=" + encode(dnsName) + "&guid=" + encode(guid) + "&selection=";
    }

    /** Names the selected tab. */
    public void setMxTagSelectionId(String id) {
        selectionId = id;
    }

    /** Writes the tabs as one table row. */
    public void dumpTabs(JspWriter out) throws IOException {
        out.println("<table border=0 cellpadding=0 cellspacing=0><tr>");
        for (int i = 0; i < names.size(); i++)
            out.println("<td class='" + (names.get(i).equals(selectionId) ? "mxTabSelected" : "mxTab")
                + "'><a href='" + JspUtil.escapeXml(link + encode(names.get(i))) + "'>"
                + JspUtil.escapeXml(labels.get(i)) + "</a></td>");
        out.println("</tr></table>");
    }

    /** The value URL-encoded as a query parameter; null gives an empty value. */
    public static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
