/*
 * Serves an HTML page whose table keeps refreshing itself on the client. The model, selection
 * model, view and controller live in the session under the keys "tableModel", "selectionModel",
 * "tableView2" and "controller2", and each is created on first use under the session lock. On the
 * controller's first run, the view gets its id, height, URL handler and the name of a client
 * update callback, and the controller is given the model, selection, view and automatic updating.
 * The page then writes the head, an onLoad script taken from the view, the whole table, and links
 * that send start, stop and cmd values to MxHtmlTest.jsp for the session model named by
 * id=tableModel.
 */
package org.apache.jsp.jsp;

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

/*
 *	This demonstrates autoupdating in table
 */

public final class MxTableUpd_002d2_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Not assigned anywhere in this class, so getDependants returns null.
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
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write("\n\n\n");
com.hp.mx.html.core.MxHtmlTest tableModel = null;
synchronized (session) {
    // "tableModel" is the same string the change links below pass as id= to MxHtmlTest.jsp.
    tableModel = (com.hp.mx.html.core.MxHtmlTest) _jspx_page_context.getAttribute("tableModel", PageContext.SESSION_SCOPE);
    if (tableModel == null){
        tableModel = new com.hp.mx.html.core.MxHtmlTest();
        _jspx_page_context.setAttribute("tableModel", tableModel, PageContext.SESSION_SCOPE);
    }
}
out.write('\n');
com.hp.mx.html.table.MxDefaultTableSelectionModel selectionModel = null;
synchronized (session) {
    selectionModel = (com.hp.mx.html.table.MxDefaultTableSelectionModel) _jspx_page_context.getAttribute("selectionModel", PageContext.SESSION_SCOPE);
    if (selectionModel == null){
        selectionModel = new com.hp.mx.html.table.MxDefaultTableSelectionModel();
        _jspx_page_context.setAttribute("selectionModel", selectionModel, PageContext.SESSION_SCOPE);
    }
}
out.write('\n');
com.hp.mx.html.table.MxTableView2 tableView2 = null;
synchronized (session) {
    tableView2 = (com.hp.mx.html.table.MxTableView2) _jspx_page_context.getAttribute("tableView2", PageContext.SESSION_SCOPE);
    if (tableView2 == null){
        tableView2 = new com.hp.mx.html.table.MxTableView2();
        _jspx_page_context.setAttribute("tableView2", tableView2, PageContext.SESSION_SCOPE);
    }
}
out.write('\n');
com.hp.mx.html.table.MxTableController controller2 = null;
synchronized (session) {
    controller2 = (com.hp.mx.html.table.MxTableController) _jspx_page_context.getAttribute("controller2", PageContext.SESSION_SCOPE);
    if (controller2 == null){
        controller2 = new com.hp.mx.html.table.MxTableController();
        _jspx_page_context.setAttribute("controller2", controller2, PageContext.SESSION_SCOPE);
    }
}
out.write("\n\n");

	MxHtmlUtil.jspInit(request, response);
	
	// When the controller handles the request itself, the page returns before writing any HTML,
	// and the finally block still releases the page context.
	if (controller2.checkUrlForControllerMessages(request, out))
		return;
	
	// One-time setup of the session-held table objects
	if (controller2.isFirstTime())
	{
		// This id must match the "ID_MY_TABLE" literal used in myOnAutoUpdate and in the
		// kick-timer and selection links.
		tableView2.setId("ID_MY_TABLE");
		tableView2.setHeight("300");
		tableView2.setUrlHandler(request.getRequestURI());
		// The name must match the function myOnAutoUpdate written into the script below, or the
		// update callback refers to nothing.
		tableView2.setOnAutoUpdate("myOnAutoUpdate");

		// No paging model is set on this controller, only sorting, selection, the view and auto
		// updating.
		controller2.setTableModelWithSorting(tableModel);
		controller2.setSelectionModel(selectionModel);
		controller2.setTableView(tableView2);
		controller2.setAutoUpdating(true);
	}
	
out.write("\n\n<HTML>\n<HEAD>\n");
	MxHtmlUtil.dumpLinkToScript(MxHtmlUtil.JS_MxDebug, MxHtmlUtil.INCLUDE_TAGS, out);
out.write("\n\n");
	// The view's head content is written between the head begin and head end markers.
	MxHtmlUtil.dumpHeadBegin(out);
out.write('\n');
	tableView2.dumpHeadContent(out);
out.write('\n');
	MxHtmlUtil.dumpHeadEnd(out);
out.write("\n<TITLE></TITLE>\n<script>\n\nfunction myOnLoad()\n{\n");
	// The view's on-load code goes inside myOnLoad, which the BODY onLoad attribute runs once the
	// page has loaded.
	tableView2.dumpOnLoadContent(out);
out.write("\n}\n\nfunction myOnAutoUpdate(szIdTable)\n{\n    MxHtmlDebug('Updated; is empty = ' + MxTableIsEmpty('ID_MY_TABLE'));\n}\n\n</script>\n\n</HEAD>\n\n<BODY onLoad=\"myOnLoad()\">\n\n");
// The table is written after the head and onLoad script, so the functions it relies on are already
// defined in the page.
controller2.dumpWholeTable(out);
// The Start, Stop, Update, Insert, Delete and Reset links load MxHtmlTest.jsp into an iframe with
// id=tableModel and cmd start, stop or 0 to 3, and the page itself is not reloaded.
out.write("\n\n<a href=\"javascript:document.location.replace('MxTableUpd-2.jsp')\">Click here to reload</a>\n<br>\n<a href=\"javascript:MxTableKickUpdateTimer('ID_MY_TABLE')\">Click here to kick the update timer</a>\n<br>\nChanges:\n<a href=\"javascript:MxIframeLoad('MxHtmlTest.jsp?id=tableModel&cmd=start')\">Start</a>\n&nbsp;\n<a href=\"javascript:MxIframeLoad('MxHtmlTest.jsp?id=tableModel&cmd=stop')\">Stop</a>\n&nbsp;|&nbsp;\n<a href=\"javascript:MxIframeLoad('MxHtmlTest.jsp?id=tableModel&cmd=0')\">Update</a>\n&nbsp;\n<a href=\"javascript:MxIframeLoad('MxHtmlTest.jsp?id=tableModel&cmd=2')\">Insert</a>\n&nbsp;\n<a href=\"javascript:MxIframeLoad('MxHtmlTest.jsp?id=tableModel&cmd=1')\">Delete</a>\n&nbsp;\n<a href=\"javascript:MxIframeLoad('MxHtmlTest.jsp?id=tableModel&cmd=3')\">Reset</a>\n<br>\nSelections: <a href=\"javascript:MxTableDisableSelections('ID_MY_TABLE', false)\">disable</a>\n<a href=\"javascript:MxTableDisableSelections('ID_MY_TABLE', true)\">disable+clear</a>\n<a href=\"javascript:MxTableEnableSelections('ID_MY_TABLE')\">enable</a>\n\n");
	MxHtmlUtil.dumpBodyEnd(out);
out.write("\n</BODY>\n</HTML>\n");
        } catch( Throwable t ) {
            // A SkipPageException ends the page without clearing output or calling the error
            // handling.
            if( !(t instanceof SkipPageException)) {
                out = _jspx_out;
                if( out != null && out.getBufferSize() != 0 )
                    out.clearBuffer();
                if( _jspx_page_context != null ) _jspx_page_context.handlePageException( t );
            }
        } finally {
            // The page context is released whether the page finished, returned early or failed.
            if( _jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
