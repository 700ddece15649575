/*
 * Serves a page that shows a localized progress message and image and, when the page parameter
 * holds a target that isLocalTarget accepts, adds a script that moves the browser to that target
 * after 125 ms. _jspService fetches or creates the session's login bean and instance manager, then
 * loads the message bundle for the login bean's locale, then writes the HTML. isLocalTarget
 * normalizes the target and calls firstDelimiter to find where the scheme and the authority end.
 * escapeNestedJs encodes the target for the two levels of JavaScript quoting it is written into.
 */
package org.apache.jsp.jsp;

import com.hp.mx.html.core.MxHtmlUtil;
import com.hp.mx.portal.ui.MxBean;
import com.hp.mx.portal.ui.MxLoginBean;
import com.hp.mx.propertypages.mxManager.MxPropertyPageInstanceManager;

import java.io.File;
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

public final class progress_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Private and never assigned here, so it stays null and getDependants returns null.
   */
  private static Vector _jspx_dependants;

  public List getDependants() {
    return _jspx_dependants;
  }

  // Escapes a value for a single-quoted JavaScript string nested in a double-quoted one.
  private static String escapeNestedJs(String value) {
    if (value == null) return null;
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
          || c < 0x20 || c == 0x2028 || c == 0x2029) {
        // OR-ing with 0x10000 gives five hex digits, and dropping the first leaves four with
        // leading zeros: '<' (0x3C) gives 1003c, then 003c, so the appended text is backslash,
        // backslash, u003c.
        sb.append("\\\\u").append(Integer.toHexString(c | 0x10000).substring(1));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  // Accepts relative targets and absolute http(s) targets on the requested server.
  private static boolean isLocalTarget(String url, String serverName) {
    // Checks a normalized copy: chars at or below 0x20 (controls and space) are dropped and each
    // backslash becomes a slash, so a target written with two backslashes and a host, or a space
    // before //host, is judged as //host.
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < url.length(); i++) {
      char c = url.charAt(i);
      if (c > 0x20) sb.append(c == '\\' ? '/' : c);
    }
    String u = sb.toString();
    int colon = u.indexOf(':');
    int end = firstDelimiter(u, 0);
    // A colon before the first slash, question mark or hash marks a scheme; a colon after one, as
    // in a/b:c, is part of a relative path and falls through to the last check.
    if (colon >= 0 && (end < 0 || colon < end)) {
      String scheme = u.substring(0, colon).toLowerCase();
      // Only http and https are accepted, in any case; for javascript:x the colon comes before any
      // delimiter, so the scheme is read and rejected.
      if (!scheme.equals("http") && !scheme.equals("https")) return false;
      String rest = u.substring(colon + 1);
      if (!rest.startsWith("//")) return false;
      int authEnd = firstDelimiter(rest, 2);
      String host = authEnd < 0 ? rest.substring(2) : rest.substring(2, authEnd);
      // Drops user info up to the last @; with no @, lastIndexOf gives -1, so the whole authority
      // stays.
      host = host.substring(host.lastIndexOf('@') + 1);
      if (host.startsWith("[")) {
        int close = host.indexOf(']');
        host = close < 0 ? host : host.substring(0, close + 1);
      } else if (host.indexOf(':') >= 0) {
        host = host.substring(0, host.indexOf(':'));
      }
      // A null server name rejects every absolute target.
      return serverName != null && host.equalsIgnoreCase(serverName);
    }
    // Without a scheme, only a leading // is refused, since it names another host; page.jsp and
    // /a/b pass.
    return !u.startsWith("//");
  }

  /**
   * Returns the index of the first slash, question mark or hash at or after from, or -1 if there
   * is none.
   */
  private static int firstDelimiter(String s, int from) {
    for (int i = from; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '/' || c == '?' || c == '#') return i;
    }
    return -1;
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
      // Requests a session, an 8192-char buffer and auto-flush; the buffer is what the error path
      // clears.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                  null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n\n\n\n\n\n\n\n");
	
	MxLoginBean loginBean = null;

	// Lookup and creation run under the session's lock, so requests synchronizing on this session
	// object cannot both create a login bean.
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

	String iconSize = request.getParameter("iconSize");
	String iconDir = "/mxhtml" + File.separator + "images" + File.separator;

	String iconLoc = iconDir + "progress_bar_medium.gif";


	String targetURL = request.getParameter("page");
	if (targetURL == null) targetURL = "";
	// length is 0 for a missing or empty page parameter, which turns the redirect off.
	int length = targetURL.length();
	// Only a target passing isLocalTarget gets the redirect script. Otherwise, or with no target,
	// the page just shows the progress image.
	boolean redirect = length > 0 && isLocalTarget(targetURL, request.getServerName());

    //get the current locale from the session

    ResourceBundle proppgRB = null;
    // getString throws MissingResourceException for an absent key, and the catch below hands that
    // to handlePageException.
    proppgRB = ResourceBundle.getBundle( "com.hp.mx.propertypages.res.MxPropertyPages",
                                        loginBean.getLocale() );

	String progressString = proppgRB.getString("progressString");

      out.write("\n\n<html>\n\n<head>\n    <!-- set up styles for GUIDO compliance -->\n    ");

	    MxHtmlUtil.dumpHeadBegin (out);

      out.write("\n    ");

	    MxHtmlUtil.dumpHeadEnd (out);

      out.write("\n</head>\n<body>\n    <table>\n        <tr><td>");
      out.print(progressString);
      out.write("</td>\n        </tr>\n    </table>\n   <img src=\"");
      out.print(iconLoc);
      out.write("\" align='center'>\n\n");
      // The script waits 125 ms, so the browser can draw the progress markup first;
      // location.replace leaves this page out of the history.
      if (redirect) {
        out.write("<script language=\"JavaScript\" type=\"text/javascript\">\n        setTimeout(\"document.location.replace('");
        // targetURL is non-empty here and is printed as received, not in its normalized form.
        out.print(escapeNestedJs(targetURL));
        out.write("')\", 125);\n</script>\n");
      }
      out.write("\n</body>\n</html>\n");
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
