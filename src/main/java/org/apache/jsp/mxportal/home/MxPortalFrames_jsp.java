/*
 * Renders the portal page with a Help link and a workspace iframe. _jspService first binds the
 * page context, session and writer, then finds or creates the session's MxContextLaunch, calls
 * MxBean.jspInit with the request and response, and points the iframe at the bean's workspace URL.
 * Any failure except SkipPageException discards the buffered output and goes to the page context's
 * exception handling. The page context is released at the end in every case.
 */
package org.apache.jsp.mxportal.home;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.compiler.JspUtil;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * The portal page: a Help link and the workspace frame, which shows the page of the session's last
 * context launch (empty when it launched none). Help opens the help of the topic that the shown
 * page set through MxPortalWorkspaceSetHelpTopic.
 */
public final class MxPortalFrames_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments ask for no error page, a session, an 8192-byte buffer and autoflush, so
      // output is held until 8192 bytes pile up.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
 com.hp.mx.portal.ui.MxContextLaunch contextLaunchBean = null;
      // The lookup and the store run as one step under the session's lock, so two requests of one
      // session cannot each make a bean and overwrite the other's.
      synchronized (session) {
        contextLaunchBean = (com.hp.mx.portal.ui.MxContextLaunch) _jspx_page_context.getAttribute("contextLaunchBean", PageContext.SESSION_SCOPE);
        if (contextLaunchBean == null){
          contextLaunchBean = new com.hp.mx.portal.ui.MxContextLaunch();
          _jspx_page_context.setAttribute("contextLaunchBean", contextLaunchBean, PageContext.SESSION_SCOPE);
        }
      }
      out.write('\n');
      com.hp.mx.portal.ui.MxBean.jspInit(request , response );
      String workspaceUrl = contextLaunchBean.getWorkspaceUrl();
      out.write("\n<HTML>\n<HEAD>\n<TITLE>Portal</TITLE>\n");
      com.hp.mx.html.core.MxHtmlUtil.dumpHeadBegin(out);
      // The portal page declares MxPortalHelpTopic; MxPortalApi.js finds the portal page by it.
      out.write("<script language=\"JavaScript\" type=\"text/javascript\" src=\"/mxportal/js/MxPortalApi.js\"></script>\n<script language=\"JavaScript\" type=\"text/javascript\">\n    var MxPortalHelpTopic = \"\";\n</script>\n</HEAD>\n\n<BODY>\n<div><a id=\"MxPortalHelp\" href=\"#\" onclick=\"MxPortalShowHelp(); return false;\">Help</a></div>\n<iframe id=\"MxPortalWorkspace\" name=\"MxPortalWorkspace\" style=\"width: 100%; height: 90vh; border: 0\" src=\"");
      // With no URL the frame shows an empty page. Otherwise the URL is escaped so its quotes
      // cannot end the src attribute, and "a?x=1&y=2" is written as "a?x=1&amp;y=2".
      out.print(workspaceUrl == null ? "about:blank" : JspUtil.escapeXml(workspaceUrl));
      out.write("\"></iframe>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Only a buffered writer holds unsent output to drop, so the partial page is not sent
        // ahead of the error output.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs even after a failure, so each request hands its page context back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
