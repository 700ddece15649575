/*
 * Looks up a help page for a topic and application, then sends the browser there with a script
 * that replaces the current location. A sys-map.properties file is chosen under the mxhelp web
 * directory by appid and the language of the session locale, falling back to English when that
 * file does not exist. isWithinDirectory checks each chosen file stays inside the help base
 * directory before it is read. Inside the mapping work any Throwable prints to standard output,
 * writes an alert-and-close script and returns early; the outer handler covers failures before
 * that point.
 */
package org.apache.jsp.mxportal;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;
import java.util.Properties;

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

public final class MxHelpMapper_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Never assigned in this class, so getDependants returns null.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Canonical paths resolve "..", "." and symbolic links before comparing. The trailing separator
   * stops a sibling from matching: with a base of B/mxhelp, B/mxhelp2/x does not start with
   * "B/mxhelp/" and returns false, while B/mxhelp/mxportal/en/x returns true. A canonical path
   * equal to the base itself also returns false.
   */
  private static boolean isWithinDirectory(File baseDir, File file) throws java.io.IOException {
    String basePath = baseDir.getCanonicalPath() + File.separator;
    return file.getCanonicalPath().startsWith(basePath);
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
      pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      com.hp.mx.portal.ui.MxLoginBean loginBean = null;
      synchronized (session) {
        loginBean = (com.hp.mx.portal.ui.MxLoginBean) _jspx_page_context.getAttribute("loginBean", PageContext.SESSION_SCOPE);
        if (loginBean == null){
          loginBean = new com.hp.mx.portal.ui.MxLoginBean();
          _jspx_page_context.setAttribute("loginBean", loginBean, PageContext.SESSION_SCOPE);
        }
      }
      // Written to the buffer before the lookup, so even the early-return error path sends these
      // opening tags.
      out.write("\n\n\n\n\n\n<HTML>\n<HEAD>\n<TITLE></TITLE>\n</HEAD>\n\n<body>\n\n");

	/*************************************************
	 * Reads <appid>/sys-map.properties and redirects
	 * the page to the help file mapped to the
	 * requested topic.
	 ************************************************/
	String		helpURL = "";		// help url to use
	String		szHelpFile = null;	// help page that corresponds to topic
	String		topic,				// topic passed to us
			appid,				// application id
			szBaseDir,			// help base directory
			localeString;		        // locale string

	topic = request.getParameter("topic");
	appid = request.getParameter("appid");

	// If topic is not passed to us, then display error message
	if(topic == null) {
		topic = "helpUnavailable";
	}

	// Wrap this in try-catch in case of errors
	try {
		if (appid == null) {
			appid = "mxportal";
		}
		// The session locale is set from this request, so the language code below follows the
		// current request.
		loginBean.setLocale(request);

		Locale locale = loginBean.getLocale();
		// Only the language is used, so a locale such as fr_CA selects the "fr" directory.
		localeString = locale.getLanguage();

		File helpBaseDir = com.hp.mx.utilities.MxPathProperty.getExpandedFilePath("MX_BASE_WEBADMIN_DIR",
                              "/webapps/mxhelp");

		File file = com.hp.mx.utilities.MxPathProperty.getExpandedFilePath("MX_BASE_WEBADMIN_DIR",
                              "/webapps/mxhelp/" + appid + "/" +
                              localeString + "/" + "sys-map.properties");

		// appid comes straight from the request, so a value like "../x" resolves outside mxhelp
		// and makes this check throw. The thrown IOException lands in the catch below as the
		// "Internal error" alert.
		if (!isWithinDirectory(helpBaseDir, file)) {
			throw new java.io.IOException("Invalid help mapping path");
		}

		boolean fileExists = file.exists();

		if (!fileExists) {

			// Locale does not exist, so use English instead.
			file = com.hp.mx.utilities.MxPathProperty.getExpandedFilePath("MX_BASE_WEBADMIN_DIR",
                              "/webapps/mxhelp/" + appid + "/en/sys-map.properties");

			localeString = "en";

			// The English fallback is checked again because appid is still part of its path. If
			// the English file is missing too, the FileInputStream below throws and the alert path
			// runs.
			if (!isWithinDirectory(helpBaseDir, file)) {
				throw new java.io.IOException("Invalid help mapping path");
			}
		}

		Properties props = new Properties();
		// try-with-resources closes the stream even if load throws.
		try (FileInputStream in = new FileInputStream(file)) {
			props.load(in);
		}

		// See if topic exists in properties file
		szHelpFile = props.getProperty(topic);

		// If topic not defined in properties, then display error message
		if(szHelpFile == null) {
			szHelpFile = props.getProperty("helpUnavailable");
		}

		loginBean.setLocale(request);
		// "base" is a reserved key in the mapping file holding the URL prefix for every help page.
		// Example: base "/mxhelp/mxportal", language "fr", topic mapped to "t.html" gives
		// "/mxhelp/mxportal/fr/t.html".
		szBaseDir = props.getProperty("base");

		// Only a locale equal to new Locale("en_US") takes the fixed "/en/" segment; every other
		// locale uses localeString, which is "en" after the fallback above.
		if (locale.equals(new Locale("en_US"))) {
			helpURL = szBaseDir + "/en/" + szHelpFile;
		} else {
			helpURL = szBaseDir + "/" + localeString + "/" + szHelpFile;
		}
      out.write("\n\n          <script language=\"JAVASCRIPT\">\n\t          document.location.replace(\"");
      // helpURL is written unchanged between the quotes of the replace call.
      out.print(helpURL);
      out.write("\");\n          </script>\n\n");
 	} // end try
	catch (Throwable e) {
		System.out.println(e);
      out.write("\n          <script language=\"JAVASCRIPT\">\n               alert(\"Internal error\");\n               window.close();\n          </script>\n");
		// Returning here skips the closing body and html tags, but the outer finally still
		// releases the page context.
		return;
	}

      out.write("\n\n\n</body>\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException is swallowed; other errors clear any unflushed buffered output before
      // handlePageException runs.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Also runs after the early return in the inner catch; the null check covers a failure in
      // getDefaultFactory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
