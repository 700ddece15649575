/*
 * Renders the tab page for one property-page instance, which the session's instance manager finds
 * by the timeStamp parameter. It sets the login bean's locale from the request and loads the
 * message bundle for that locale. When the instance exists, it writes a heading with the escaped
 * dnsname, passes the login bean to the page manager and lets the sync bean run tabSetup. After
 * the head markup, it asks the sync bean for tab names, loads them into the instance's tab model,
 * dumps the tabs and has the sync bean start the selected tab. Without a matching instance it
 * writes the timeout error and skips the tabs.
 */
package org.apache.jsp.jsp;

import com.hp.mx.html.core.MxHtmlUtil;
import com.hp.mx.portal.ui.MxBean;
import com.hp.mx.portal.ui.MxLoginBean;
import com.hp.mx.propertypages.Presentation.MxPropertyTabModel;
import com.hp.mx.propertypages.mxManager.MxPropertyPageInstance;
import com.hp.mx.propertypages.mxManager.MxPropertyPageInstanceManager;
import com.hp.mx.propertypages.mxManager.SyncBean;
import com.hp.mx.propertypages.mxManager.mxPageManager;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class tab_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Private and never assigned here, so getDependants returns null.
   */
  private static Vector _jspx_dependants;

  public List getDependants() {
    return _jspx_dependants;
  }

  // Escapes a value for use as HTML text.
  private static String escapeHtml(String value) {
    // Null comes back as null; the heading's string concatenation then shows the text null when
    // dnsname is missing.
    if (value == null) return null;
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        // Each char is mapped once, so an input "&lt;" becomes "&amp;lt;" and is shown as typed.
        // Both quote kinds are escaped, so the result also fits either attribute quoting.
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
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

      out.write("\n\n\n\n\n\n\n\n\n\n");
	
	MxLoginBean loginBean = null;

	// Get-or-create under the session's lock, so requests synchronizing on this session object
	// share one login bean.
	synchronized (session) {
		loginBean = (MxLoginBean)
			_jspx_page_context.getAttribute("loginBean", PageContext.SESSION_SCOPE);
		if( loginBean == null) {
			loginBean = new MxLoginBean();
			_jspx_page_context.setAttribute("loginBean", loginBean, PageContext.SESSION_SCOPE);
		}
	}

      out.write('\n');

	MxPropertyPageInstanceManager instanceManager = null;
	// Same pattern for the instance manager used for the timeStamp lookup below.
	synchronized(session) {
		instanceManager =
			(MxPropertyPageInstanceManager) _jspx_page_context.getAttribute("instanceManager", PageContext.SESSION_SCOPE);
		if (instanceManager == null) {
			instanceManager = new MxPropertyPageInstanceManager();
			_jspx_page_context.setAttribute("instanceManager", instanceManager, PageContext.SESSION_SCOPE);
		}
	}

      out.write("\n\n");

MxBean.jspInit (request, response);

// Runs before the bundle lookup, which reads the locale back from this same login bean.
loginBean.setLocale(request);

      out.write("\n\n<html>\n<HEAD>\n\n<script src='/SessionReset.js' language='JavaScript' type='text/javascript'></script>\n<link type='text/css' rel='stylesheet' href='");
      out.print(request.getContextPath());
      out.write("/css/MxPortal.css'>\n<link type='text/css' rel='stylesheet' href='");
      out.print(request.getContextPath());
      out.write("/css/MxTools.css'>\n<script src=\"../../mxportal/js/MxPortalApi.js\" language=\"JavaScript\" type=\"text/javascript\"></script>\n<script language='javascript' type='text/javascript' src='");
      out.print("/mxportal");
      out.write("/js/MxPortalApi.js'></script>\n\n<script language=\"JAVASCRIPT\">\n     MxPortalWorkspaceSetHelpTopic(\"useTools_propPage\");\n</script>\n\n");

    String timeStamp  = request.getParameter("timeStamp");
    String systemName = request.getParameter("system");
    String dnsName    = request.getParameter("dnsname");
    String guid    =   request.getParameter("guid");
    SyncBean sync = null;
	mxPageManager manager = null;
    MxPropertyTabModel propTabModel = null;

	// Set only when no instance matches timeStamp; it keeps the tab-building code below from
	// running.
	boolean timeout = false;

    //remove proxy identity if it exists
    if (systemName.indexOf("@") > 0)
    {
        // Keeps the text before the first @: host1@proxy1 becomes host1. An @ at index 0 is left
        // in place, because the test needs a positive index.
        int proxyIndex = systemName.indexOf("@");
        systemName = systemName.substring(0, proxyIndex);
    }

    String tabSelected = request.getParameter("selection");

    if(tabSelected == null)
    {
        // Default tab when no selection is given, so tabSelected is never null from here on.
        tabSelected = "1Identity";
    }

    //get the current locale from the session

    ResourceBundle proppgRB = null;
    proppgRB = ResourceBundle.getBundle( "com.hp.mx.propertypages.res.MxPropertyPages",
                                        loginBean.getLocale() );
    MxPropertyPageInstance inst;
	// Looks up the instance for timeStamp; when there is none, the else branch reports a timeout.
	if (null != (inst = instanceManager.getPropertyPageInstance(timeStamp)))
    {
        sync = inst.getSyncBean();
		manager = inst.getPageManagerBean();
		propTabModel = inst.getTabModel();

        out.println("<br>");
        // Joins the localized properties label with the HTML-escaped dnsname.
        out.println("<p><font class='tools-body'>&nbsp;" +
                    proppgRB.getString("properties") +
                    " " + escapeHtml(dnsName) +
                    " </font></p>");
        out.println("<br>");

        // The page manager gets the session's login bean before tabSetup, which is passed the same
        // bean.
        manager.setLoginBean(loginBean);
		// Without a sync bean, setup is skipped; tabNames then stays null and no tabs are drawn.
		if (null != sync) sync.tabSetup(loginBean, manager, request, systemName, dnsName, guid,
			    	   tabSelected, application, proppgRB, out );
	}
    else
    {
        sync = new SyncBean();
        // A new SyncBean writes the timeout error in the bundle's locale, and the timeout flag
        // then skips the tabs.
        sync.tabErrorProcessing("timeout", proppgRB, out);
		timeout = true;
	}

      out.write("\n\n<TITLE></TITLE>\n<style type=\"text/css\">\n    BODY {\n        FONT-FAMILY: arial,sans-serif;\n    }\n</style>\n\n");

	MxHtmlUtil.dumpHeadBegin (out);

      out.write('\n');

	// The tab model's head content goes between the standard head begin and end output.
	MxPropertyTabModel.dumpHeadContent (out);

      out.write('\n');

	MxHtmlUtil.dumpHeadEnd (out);

      // focusMe gives this frame focus 250 ms after load.
      out.write("\n\n</HEAD>\n\n<script language='javascript' type='text/javascript'>\n    //\n    //reset focus to opening frame\n    //\n    function focusMe()\n    {\n        setTimeout('self.focus()', 250);\n    }\n\n</script>\n\n<BODY onLoad=\"focusMe()\">\n");

    //Start to build tabs
	Vector tabNames = null;
	// Tab names come only from a found instance's sync bean.
	if (!timeout && null != sync)
	{
		tabNames = sync.getTabs();
	}

	// tabNames and propTabModel are set only when an instance was found, tabNames only when it has
	// a sync bean. A null result from getTabs also skips the tabs.
	if (null != tabNames)
    {
        // Loads the model with the bundle, the tab names and the request's system, dnsname, guid
        // and timeStamp values before the selection is set and the tabs are dumped.
        propTabModel.load(proppgRB, tabNames, dnsName, systemName, guid, timeStamp, request );

      out.write("\n<!--   Display Info Message -->\n<!-- p><font size=\"1\" color=\"#ff000\">Click on tab to refresh data</font></p -->\n\n<!--   ESTABLISH THE TABS  -->\n<table border=0 cellpadding=0 cellspacing=0>\n<tr><td>\n");

        // tabSelected here is either the selection parameter or 1Identity.
        propTabModel.setMxTagSelectionId( tabSelected );

        //Dump tabs to screen

        propTabModel.dumpTabs (out);

      // The selected tab's content, started by tabStartup, goes into the white cell below the tab
      // row.
      out.write("\n\n</td></tr>\n\n<tr><td bgcolor=white>\n");

        //Start Building page
	    sync.tabStartup(tabSelected, timeStamp, loginBean, manager, proppgRB, out);

      out.write("\n</table>\n");
}


      // taberror is the id that slave_jsp's error script looks up in its parent document and fills
      // with its error markup.
      out.write("\n\n<BR><BR>\n<div style=\"visibility:visible\" align=\"center\" id=\"taberror\"></div>\n\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page without error handling; any other Throwable discards
      // buffered output and goes to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, so the page context is released even after a failure.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
