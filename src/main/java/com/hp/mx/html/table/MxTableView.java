package com.hp.mx.html.table;

import com.hp.mx.html.core.MxHtmlUtil;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

/**
 * How a table shows on its page: its id, the height of its scrolling area in pixels, and the URL
 * its script (MxTable.js) sends the controller messages to.
 */
public class MxTableView {

    private String id;
    private String height;
    private String urlHandler;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getUrlHandler() {
        return urlHandler;
    }

    public void setUrlHandler(String urlHandler) {
        this.urlHandler = urlHandler;
    }

    /** Writes the links to the table's style and script; belongs in the page's HEAD. */
    public void dumpHeadContent(JspWriter out) throws IOException {
        out.println("<link rel=\"stylesheet\" type=\"text/css\" href=\"/mxhtml/css/MxTable.css\">");
        MxHtmlUtil.dumpLinkToScript("/mxhtml/js/MxTable.js", MxHtmlUtil.INCLUDE_TAGS, out);
    }
}
