package com.hp.mx.html.core;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Helpers every console page shares: response setup, the standard head and body parts, and links
 * to the console's scripts.
 */
public final class MxHtmlUtil {

    /** The debug script, which defines MxHtmlDebug. */
    public static final String JS_MxDebug = "/mxhtml/js/MxDebug.js";

    /** Flag for dumpLinkToScript: write a whole script element, not just the script's URL. */
    public static final int INCLUDE_TAGS = 1;

    /** The hidden frame that MxIframeLoad loads URLs into. */
    public static final String IFRAME_ID = "MxHtmlIframe";

    private MxHtmlUtil() {
    }

    /**
     * Runs before a page writes anything: its answers, including the ones its scripts ask for in
     * the background, are never taken from a cache. They are written in UTF-8, so text in any
     * locale (such as the numbers of a table) shows as it is.
     */
    public static void jspInit(HttpServletRequest request, HttpServletResponse response) {
        response.setCharacterEncoding("UTF-8");
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0);
    }

    /** Writes the console's base styles; page and component styles follow and may refine them. */
    public static void dumpHeadBegin(JspWriter out) throws IOException {
        out.println("<link rel=\"stylesheet\" type=\"text/css\" href=\"/mxhtml/css/MxHtml.css\">");
    }

    /** Writes the console's core script (MxIframeLoad and the functions it needs). */
    public static void dumpHeadEnd(JspWriter out) throws IOException {
        dumpLinkToScript("/mxhtml/js/MxHtml.js", INCLUDE_TAGS, out);
    }

    /** Writes the hidden frame that MxIframeLoad loads into; belongs just before the closing BODY. */
    public static void dumpBodyEnd(JspWriter out) throws IOException {
        out.println("<iframe id=\"" + IFRAME_ID + "\" name=\"" + IFRAME_ID
            + "\" style=\"display:none\" src=\"about:blank\"></iframe>");
    }

    /** Writes a script element for the script when INCLUDE_TAGS is set, otherwise its URL alone. */
    public static void dumpLinkToScript(String script, int flags, JspWriter out) throws IOException {
        if ((flags & INCLUDE_TAGS) != 0)
            out.println("<script language=\"JavaScript\" type=\"text/javascript\" src=\"" + script
                + "\"></script>");
        else
            out.print(script);
    }
}
