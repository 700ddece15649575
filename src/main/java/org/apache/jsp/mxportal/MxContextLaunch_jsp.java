/*
 * Sets up a portal session from an incoming launch URL, then sends the browser on to the portal
 * frame page. It fetches or creates seven session-scoped beans and wires them into loginBean
 * through portalInit. It then links loginBean and contextLaunchBean to each other and lets
 * contextLaunchBean parse the request against the shared actionList. The page it returns holds
 * only a script that replaces the current location with /mxportal/home/MxPortalFrames.jsp, so all
 * visible work happens on that page using the state stored here. Errors other than
 * SkipPageException go to the page context's exception handling, and the context is released
 * afterwards in either case.
 */
package org.apache.jsp.mxportal;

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

import org.apache.jasper.runtime.HttpJspBase;

public final class MxContextLaunch_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Never assigned in this class, so getDependants returns null.
   */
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
      // No error page, a session is required, an 8192-character buffer, auto-flush on; the
      // required session is what the synchronized blocks lock on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      out.write('\n');
 com.hp.mx.portal.ui.MxLoginBean loginBean = null;
      // Locking the session makes find-or-create atomic per session, so concurrent requests share
      // one loginBean. The same pattern repeats for all seven beans, which is why later requests
      // in this session see the objects configured here.
      synchronized (session) {
        loginBean = (com.hp.mx.portal.ui.MxLoginBean) _jspx_page_context.getAttribute("loginBean", PageContext.SESSION_SCOPE);
        if (loginBean == null){
          loginBean = new com.hp.mx.portal.ui.MxLoginBean();
          _jspx_page_context.setAttribute("loginBean", loginBean, PageContext.SESSION_SCOPE);
        }
      }
      out.write('\n');
 com.hp.mx.portal.ui.MxContextLaunch contextLaunchBean = null;
      synchronized (session) {
        contextLaunchBean = (com.hp.mx.portal.ui.MxContextLaunch) _jspx_page_context.getAttribute("contextLaunchBean", PageContext.SESSION_SCOPE);
        if (contextLaunchBean == null){
          contextLaunchBean = new com.hp.mx.portal.ui.MxContextLaunch();
          _jspx_page_context.setAttribute("contextLaunchBean", contextLaunchBean, PageContext.SESSION_SCOPE);
        }
      }
      out.write('\n');
 com.hp.mx.portal.ui.MxPortalBean portalBean = null;
      synchronized (session) {
        portalBean = (com.hp.mx.portal.ui.MxPortalBean) _jspx_page_context.getAttribute("portalBean", PageContext.SESSION_SCOPE);
        if (portalBean == null){
          portalBean = new com.hp.mx.portal.ui.MxPortalBean();
          _jspx_page_context.setAttribute("portalBean", portalBean, PageContext.SESSION_SCOPE);
        }
      }
      out.write('\n');
 com.hp.mx.portal.core.MxObjSelections selectionBean = null;
      synchronized (session) {
        selectionBean = (com.hp.mx.portal.core.MxObjSelections) _jspx_page_context.getAttribute("selectionBean", PageContext.SESSION_SCOPE);
        if (selectionBean == null){
          selectionBean = new com.hp.mx.portal.core.MxObjSelections();
          _jspx_page_context.setAttribute("selectionBean", selectionBean, PageContext.SESSION_SCOPE);
        }
      }
      out.write('\n');
 com.hp.mx.portal.core.MxActionList actionList = null;
      synchronized (session) {
        actionList = (com.hp.mx.portal.core.MxActionList) _jspx_page_context.getAttribute("actionList", PageContext.SESSION_SCOPE);
        if (actionList == null){
          actionList = new com.hp.mx.portal.core.MxActionList();
          _jspx_page_context.setAttribute("actionList", actionList, PageContext.SESSION_SCOPE);
        }
      }
      out.write('\n');
 com.hp.mx.portal.core.MxActionMgr actionMgr = null;
      synchronized (session) {
        actionMgr = (com.hp.mx.portal.core.MxActionMgr) _jspx_page_context.getAttribute("actionMgr", PageContext.SESSION_SCOPE);
        if (actionMgr == null){
          actionMgr = new com.hp.mx.portal.core.MxActionMgr();
          _jspx_page_context.setAttribute("actionMgr", actionMgr, PageContext.SESSION_SCOPE);
        }
      }
      out.write('\n');
 com.hp.mx.portal.applet.utilities.XeJspUtil XEUtil = null;
      synchronized (session) {
        XEUtil = (com.hp.mx.portal.applet.utilities.XeJspUtil) _jspx_page_context.getAttribute("XEUtil", PageContext.SESSION_SCOPE);
        if (XEUtil == null){
          XEUtil = new com.hp.mx.portal.applet.utilities.XeJspUtil();
          _jspx_page_context.setAttribute("XEUtil", XEUtil, PageContext.SESSION_SCOPE);
        }
      }
      out.write('\n');
      out.write('\n');
      // A static call made with the raw request and response before any bean setup.
      com.hp.mx.portal.ui.MxBean.jspInit(request , response );
      // The locale is taken from the request before portalInit, so the login bean already carries
      // the request's locale during initialization.
      loginBean.setLocale(request);
      // Hands loginBean the request, session, servlet context and the other five session beans.
      // Because all of them are session attributes, whatever portalInit does to them persists for
      // the frame page.
      loginBean.portalInit(request, session, application, portalBean, selectionBean, actionList, actionMgr, XEUtil);
      // The link is set in both directions before parseUrl, so parsing runs with the two beans
      // already joined.
      loginBean.setContextLaunchBean(contextLaunchBean);
      contextLaunchBean.setLoginBean(loginBean);
      // Reads the launch request together with the shared actionList; the results live on session
      // beans rather than in this page's output.
      contextLaunchBean.parseUrl(request, actionList);
      // Pointed at "Portal.xml" after the launch URL is parsed, just before the redirect script is
      // written.
      portalBean.setFile("Portal.xml");
      // location.replace swaps the current history entry instead of adding one, so the browser's
      // Back button skips this launch page.
      out.write("\n\n<HTML>\n<HEAD>\n<TITLE></TITLE>\n\n<script language=\"JavaScript\" type=\"text/javascript\">\n    document.location.replace(\"/mxportal/home/MxPortalFrames.jsp\");\n</script>\n\n</HEAD>\n\n<body>\n</body>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException is swallowed; other errors clear unflushed buffered output, when there
      // is a buffer, before handlePageException runs.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Executes on both success and failure; the null check covers getDefaultFactory failing.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
