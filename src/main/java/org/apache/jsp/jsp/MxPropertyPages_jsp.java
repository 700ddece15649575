/*
 * Makes sure the session holds a login bean and a property page instance manager, then asks a
 * fresh SyncBean for the record of the system parameter. For a found record it stores a new
 * instance built on that SyncBean and redirects to progress.jsp. That redirect carries a tab.jsp
 * address with the instance's key, the system name, and the record's networkName and uuid. Without
 * a record it writes a page whose body is the SyncBean's noRecord error output, taken from the
 * bundle in the login bean's locale.
 */
package org.apache.jsp.jsp;

import com.hp.mx.html.core.MxHtmlUtil;
import com.hp.mx.portal.ui.MxBean;
import com.hp.mx.portal.ui.MxLoginBean;
import com.hp.mx.propertypages.mxManager.MxPropertyPageInstance;
import com.hp.mx.propertypages.mxManager.MxPropertyPageInstanceManager;
import com.hp.mx.propertypages.mxManager.SyncBean;

import static com.hp.mx.propertypages.Presentation.MxPropertyTabModel.encode;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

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

import managedsystems.SystemStore;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * The start of the property pages of a system (?system=NAME): a new instance for the system under a
 * new time stamp in the session's instance manager, then progress.jsp with tab.jsp as its target.
 * A system the store holds no record of gets the bundle's message instead.
 */
public final class MxPropertyPages_jsp extends HttpJspBase
    implements JspSourceDependent {

  private static Vector _jspx_dependants;

  public List getDependants() {
    return _jspx_dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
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
      pageContext = _jspxFactory.getPageContext(this, request, response,
                  null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

	MxLoginBean loginBean;
	MxPropertyPageInstanceManager instanceManager;
	// Locking the session makes each get-or-create one step, so two concurrent requests of one
	// session cannot each create and store their own bean.
	synchronized (session) {
		loginBean = (MxLoginBean)
			_jspx_page_context.getAttribute("loginBean", PageContext.SESSION_SCOPE);
		if (loginBean == null) {
			loginBean = new MxLoginBean();
			_jspx_page_context.setAttribute("loginBean", loginBean, PageContext.SESSION_SCOPE);
		}
		instanceManager =
			(MxPropertyPageInstanceManager) _jspx_page_context.getAttribute("instanceManager", PageContext.SESSION_SCOPE);
		if (instanceManager == null) {
			instanceManager = new MxPropertyPageInstanceManager();
			_jspx_page_context.setAttribute("instanceManager", instanceManager, PageContext.SESSION_SCOPE);
		}
	}

MxBean.jspInit (request, response);

	String system = request.getParameter("system");
	SyncBean sync = new SyncBean();
	// A null record, as for an unknown or missing system name, leads to the message page below
	// instead of a new instance.
	SystemStore.Record record = sync.getRecord(system);
	if (record != null) {
		// The key the manager returns for the stored instance becomes the timeStamp that tab.jsp
		// is given.
		String timeStamp = instanceManager.addPropertyPageInstance(new MxPropertyPageInstance(sync));
		// Each value goes through encode before it enters the query. The whole target is encoded
		// again below as the single value of progress.jsp's page parameter. For example, system
		// node1 gives tab.jsp?timeStamp=<key>&system=node1&dnsname=...&guid=....
		String target = "tab.jsp?timeStamp=" + timeStamp + "&system=" + encode(system)
			+ "&dnsname=" + encode(record.get("networkName")) + "&guid=" + encode(record.get("uuid"));
		response.sendRedirect("progress.jsp?page=" + encode(target));
		// Returns at once so nothing is written after the redirect.
		return;
	}

    // Only the no-record path needs the bundle, so it is loaded after the redirect branch.
    ResourceBundle proppgRB = ResourceBundle.getBundle( "com.hp.mx.propertypages.res.MxPropertyPages",
                                        loginBean.getLocale() );

      out.write("<html>\n<head>\n");
	MxHtmlUtil.dumpHeadBegin (out);
	MxHtmlUtil.dumpHeadEnd (out);
      out.write("</head>\n<body>\n");
	// noRecord is the bundle key used for the missing-record message.
	sync.tabErrorProcessing("noRecord", proppgRB, out);
      out.write("</body>\n</html>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
