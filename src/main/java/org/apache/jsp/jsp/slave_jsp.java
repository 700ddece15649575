/*
 * Renders the body of the parent's slave frame for one property-page instance, which the session's
 * instance manager finds by the timeStamp parameter. When the instance and its sync bean exist,
 * the sync bean flushes its cache and then runs slaveStartup and slaveRender for the selected tab,
 * writing straight into the page. When no instance matches, a hidden div receives the sync bean's
 * timeout error output. A closing script, guarded by the error flag, then hides the parent's
 * master and slave frames and moves the div's markup into the parent's taberror element. An onload
 * handler sizes the parent's slave frame to the rendered table.
 */
package org.apache.jsp.jsp;

import com.hp.mx.html.core.MxHtmlUtil;
import com.hp.mx.portal.ui.MxBean;
import com.hp.mx.portal.ui.MxLoginBean;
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

public final class slave_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Private and never assigned here, so getDependants returns null.
   */
  private static Vector _jspx_dependants;

  public List getDependants() {
    return _jspx_dependants;
  }

  // Escapes a value for use inside a JavaScript string literal.
  private static String escapeJs(String value) {
    if (value == null) return null;
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
          || c < 0x20 || c == 0x2028 || c == 0x2029) {
        sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
      } else {
        sb.append(c);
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

      out.write("\n\n\n\n\n\n\n");
	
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
	// Same pattern for the instance manager, which maps the timeStamp parameter to a property-page
	// instance below.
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

      out.write("\n\n<HTML>\n<HEAD>\n<script src=\"/SessionReset.js\" language=\"JavaScript\" type=\"text/javascript\"></script>\n<script language=\"JavaScript\" type=\"text/javascript\">\nfunction myOnLoad()\n{\n\n    var oSelf = parent.document.getElementById(\"slave\");\n    var myTable = document.getElementById(\"ID_BODY_PROXY\");\n    var h = myTable.offsetHeight;\n    var w = myTable.offsetWidth;\n\n    var xmlFile = \"");
      // With no xml parameter, escapeJs returns null and JspWriter.print writes the text null, so
      // xmlFile is not slave_blank.xml and the left border is drawn.
      out.print(escapeJs(request.getParameter("xml")));
      // On load, the parent's slave frame is set to the table's offset height and width, each plus
      // 60.
      out.write("\";\n\n    if (xmlFile != \"slave_blank.xml\")\n    {\n        document.getElementById(\"bordercell\").style.borderLeft=\"#CCCCCC 1px solid\";\n    }\n\n    oSelf.style.height = h + 60;\n\n    oSelf.style.width = w + 60;\n}\n</script>\n\n<link type='text/css' rel='stylesheet' href='");
      out.print(request.getContextPath());
      out.write("/css/MxPortal.css'>\n<link type='text/css' rel='stylesheet' href='");
      out.print(request.getContextPath());
      out.write("/css/MxTools.css'>\n<TITLE></TITLE>\n\n<!-- set up styles for GUIDO compliance -->\n");

	MxHtmlUtil.dumpHeadBegin (out);

      out.write('\n');

	MxHtmlUtil.dumpHeadEnd (out);

      // myOnLoad looks up ID_BODY_PROXY and bordercell by id, so these ids must match the script.
      out.write("\n\n</HEAD>\n\n<BODY onLoad=\"myOnLoad()\">\n<script language=\"JavaScript\" type=\"text/javascript\">\n\n</script>\n\n<table id=\"ID_BODY_PROXY\" border=\"0\">\n<tr>\n<td id=\"bordercell\" name=\"bordercell\" width=\"5%\" style=\"border-left: #FFFFFF 3px solid\">&nbsp;&nbsp;&nbsp;</td>\n<td width=\"95%\">\n");

    String timeStamp  = request.getParameter("timeStamp");
    String tab        = request.getParameter("selection");

	//get reference back to instance and related objects
    MxPropertyPageInstance inst = null;
	SyncBean sync = null;
	mxPageManager manager = null;

	boolean error = false;

    ResourceBundle proppgRB = null;
    proppgRB = ResourceBundle.getBundle( "com.hp.mx.propertypages.res.MxPropertyPages",
                                        loginBean.getLocale() );
	// Each request looks up its instance again by timeStamp; when none is found, the error branch
	// reports it through tabErrorProcessing with the key timeout.
	if (null != (inst = instanceManager.getPropertyPageInstance(timeStamp)))
    {
	    sync = inst.getSyncBean();

	    // An instance without a sync bean writes nothing here and leaves error false, so the frame
	    // shows an empty cell.
	    if (null != sync)
	    {
			// Order on the one sync bean: flushCache, then slaveStartup, then slaveRender, all
			// writing to this page's writer.
			sync.flushCache();

	    //restore the page and subcomponent manager
	    manager = inst.getPageManagerBean();

		// Startup gets the selected tab, the instance's page manager, the locale bundle and the
		// writer; slaveRender then writes the tab body to the same output.
		sync.slaveStartup(application, request, tab, manager, proppgRB, out);

		sync.slaveRender(tab, manager, request, proppgRB, out);
		}
	}
    else
    {
		error = true;
		// A new SyncBean is created here only to write the error markup.
		sync = new SyncBean();

      // The div stays hidden; the script below copies its markup into the parent page.
      out.write("\n       <div id=\"erroroutput\" style=\"display:none\">\n           ");

           sync.tabErrorProcessing( "timeout", proppgRB, out );

      out.write("\n       </div>\n       ");
}

      out.write("\n\n<script>\nif (");
      // error is printed as true or false into the script's if; the erroroutput div exists only
      // when it is true, which is also the only case in which the script reads it.
      out.print(error);
      out.write(")\n{\n   //hide the frame containing links\n   var master = parent.document.getElementById(\"master\");\n   master.style.display=\"none\";\n   //hide the frame containing subcomponent wbem data\n   var slave = parent.document.getElementById(\"slave\");\n   slave.style.display=\"none\";\n   //turn on the display for the error div\n   var tabpage = parent.document.getElementById(\"taberror\");\n   tabpage.style.display=\"block\";\n   //prepare to swap the error output to the parent page error div\n   var errorblock = document.getElementById(\"erroroutput\");\n   tabpage.innerHTML = errorblock.innerHTML;\n}\n</script>\n\n\n</td>\n</tr>\n</table>\n</BODY>\n</HTML>\n");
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
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
