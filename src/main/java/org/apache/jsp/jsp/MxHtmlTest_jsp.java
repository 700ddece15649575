/*
 * Looks up a test table model in the session under the id request parameter and asks it to run the
 * cmd parameter, then writes a short HTML page that says whether the command ran. _jspService sets
 * up the page context and writer, then does the lookup and the output. On any failure other than
 * SkipPageException it clears the buffered output and passes the error to the page context, and it
 * releases the page context in every case.
 */
package org.apache.jsp.jsp;

import com.hp.mx.html.core.MxHtmlTest;
import com.hp.mx.html.core.MxHtmlUtil;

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

/**
 * Servlet for the page that runs the command cmd on the test table model kept in the session
 * under the key id (MxTableUpd_002d2_jsp loads it into its hidden frame), and says whether it ran.
 */
public final class MxHtmlTest_jsp extends org.apache.jasper.runtime.HttpJspBase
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
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Sets no error page, a required session, an 8192-byte buffer and autoflush on, so
            // getSession below returns a session.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

	// Called before any page text is written.
	MxHtmlUtil.jspInit(request, response);

	// Anything but a test model under the key, or an unknown command, changes nothing.
	String id = request.getParameter("id");
	// A missing id skips the lookup, because PageContext.getAttribute throws NullPointerException
	// for a null name.
	Object tableModel = id == null ? null : _jspx_page_context.getAttribute(id, PageContext.SESSION_SCOPE);
	// instanceof is false for null and for any other type, so the && stops there and runCommand is
	// called only on an MxHtmlTest; its boolean is what the page reports.
	boolean done = tableModel instanceof MxHtmlTest
		&& ((MxHtmlTest) tableModel).runCommand(request.getParameter("cmd"));

out.write("\n<HTML>\n<BODY>\n");
// For example, an id naming an MxHtmlTest whose runCommand returns true gives "Command run", while
// no id gives the other text.
out.print(done ? "Command run" : "No such table or command");
out.write("\n</BODY>\n</HTML>\n");
        } catch( Throwable t ) {
            // SkipPageException marks a deliberate stop and is passed over without reporting.
            if( !(t instanceof SkipPageException)) {
                out = _jspx_out;
                // Clears the partial output so the error handling starts from an empty buffer; an
                // unbuffered writer, whose size is 0, has nothing to clear.
                if( out != null && out.getBufferSize() != 0 )
                    out.clearBuffer();
                if( _jspx_page_context != null ) _jspx_page_context.handlePageException( t );
            }
        } finally {
            // Returns the page context to the factory whether the page succeeded or failed.
            if( _jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
