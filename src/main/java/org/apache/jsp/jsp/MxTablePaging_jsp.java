/*
 * Serves an HTML page that shows a paged, sortable table. The table's model, selection, paging
 * model, view and controller are kept in the HTTP session, so later requests from the same session
 * reuse the same instances. Each object is looked up under its own session key and is created on
 * first use. If the controller answers the request itself, the page stops there. Otherwise, on the
 * controller's first run, the parts are wired into the controller, and then the view writes its
 * head content and the controller writes the whole table.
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

public final class MxTablePaging_jsp extends org.apache.jasper.runtime.HttpJspBase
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
            // The arguments mean: no error page URL, a session is required (so session below is
            // non-null and can be locked), an 8192-character output buffer, and autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write("\n\n\n");
// These session keys differ from the plain names used by the update page ("tableModel",
// "selectionModel"), so this page never picks up that page's objects.
com.hp.mx.html.core.MxHtmlTest tableModel = null;
// The lookup and create-if-missing run as one step under the session lock, so two concurrent
// requests of one session cannot each store their own new instance.
synchronized (session) {
    tableModel = (com.hp.mx.html.core.MxHtmlTest) _jspx_page_context.getAttribute("tableModel22", PageContext.SESSION_SCOPE);
    if (tableModel == null){
        tableModel = new com.hp.mx.html.core.MxHtmlTest();
        _jspx_page_context.setAttribute("tableModel22", tableModel, PageContext.SESSION_SCOPE);
    }
}
out.write('\n');
out.write('\n');
com.hp.mx.html.table.MxDefaultTableSelectionModel selectionModel = null;
synchronized (session) {
    selectionModel = (com.hp.mx.html.table.MxDefaultTableSelectionModel) _jspx_page_context.getAttribute("selectionModel33", PageContext.SESSION_SCOPE);
    if (selectionModel == null){
        selectionModel = new com.hp.mx.html.table.MxDefaultTableSelectionModel();
        _jspx_page_context.setAttribute("selectionModel33", selectionModel, PageContext.SESSION_SCOPE);
    }
}
out.write('\n');
com.hp.mx.html.table.MxDefaultTablePagingModel pagingModel = null;
synchronized (session) {
    pagingModel = (com.hp.mx.html.table.MxDefaultTablePagingModel) _jspx_page_context.getAttribute("pagingModel33", PageContext.SESSION_SCOPE);
    if (pagingModel == null){
        pagingModel = new com.hp.mx.html.table.MxDefaultTablePagingModel();
        _jspx_page_context.setAttribute("pagingModel33", pagingModel, PageContext.SESSION_SCOPE);
    }
}
out.write('\n');
com.hp.mx.html.table.MxTableView tableView = null;
synchronized (session) {
    tableView = (com.hp.mx.html.table.MxTableView) _jspx_page_context.getAttribute("tableView33", PageContext.SESSION_SCOPE);
    if (tableView == null){
        tableView = new com.hp.mx.html.table.MxTableView();
        _jspx_page_context.setAttribute("tableView33", tableView, PageContext.SESSION_SCOPE);
    }
}
out.write('\n');
com.hp.mx.html.table.MxTableController controller = null;
synchronized (session) {
    controller = (com.hp.mx.html.table.MxTableController) _jspx_page_context.getAttribute("controller33", PageContext.SESSION_SCOPE);
    if (controller == null){
        controller = new com.hp.mx.html.table.MxTableController();
        _jspx_page_context.setAttribute("controller33", controller, PageContext.SESSION_SCOPE);
    }
}
out.write("\n\n");

	MxHtmlUtil.jspInit(request, response);
	
	// A true result means the controller handled this request and wrote its own reply. The page
	// then returns before any HTML is written, and the finally block still releases the page
	// context.
	if (controller.checkUrlForControllerMessages(request, out))
		return;
	
	// One-time setup of the session-held table objects
	if (controller.isFirstTime())
	{
		// The model is filled before it is handed to the controller below.
		tableModel.initTable(1500);
		
		// This id must match the "ID_MY_TABLE" literal used by myOnLoad and by the in-place
		// refresh link further down, or those client calls find no table.
		tableView.setId("ID_MY_TABLE");
		tableView.setHeight("50");
		// Table requests are sent back to this page's own URI, where checkUrlForControllerMessages
		// sees them.
		tableView.setUrlHandler(request.getRequestURI());
		
		// The locale is taken only from the first request of the session, and later requests keep
		// it.
		controller.setLocale(request.getLocale());

		// All four parts must be set before dumpWholeTable runs. Because this happens only on the
		// first run, the controller keeps these exact session objects afterwards.
		controller.setTableModelWithSorting(tableModel);
		controller.setSelectionModel(selectionModel);
		controller.setPagingModel(pagingModel);
		controller.setTableView(tableView);
	}
	
out.write("\n\n<HTML>\n<HEAD>\n");
	tableView.dumpHeadContent(out);
// On load, the client script sets the table's height to 300, which replaces the "50" given to the
// view on the server.
out.write("\n<TITLE></TITLE>\n\n<script>\n\nfunction myOnLoad()\n{\n    MxTableSetHeight(\"ID_MY_TABLE\", 300);\n}\n\n</script>\n\n</HEAD>\n\n<BODY onLoad=\"myOnLoad()\">\n\n");
controller.dumpWholeTable(out);
out.write("\n\n<br>\n<a href=\"javascript:MxTableRefreshInPlace('ID_MY_TABLE')\">In-place refresh</a>\n\n</BODY>\n</HTML>\n");
        } catch( Throwable t ) {
            // A SkipPageException is swallowed without clearing output.
            if( !(t instanceof SkipPageException)) {
                out = _jspx_out;
                // Any partly written, unflushed HTML is discarded before error handling, so the
                // error output does not follow a broken page.
                if( out != null && out.getBufferSize() != 0 )
                    out.clearBuffer();
                if( _jspx_page_context != null ) _jspx_page_context.handlePageException( t );
            }
        } finally {
            // The page context goes back to the factory whether the page ended normally, returned
            // early or failed.
            if( _jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
