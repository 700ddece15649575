/*
 * Serves an HTML page with a sortable table built from the MxTable custom tag. A session-held
 * MxTestData object (key "data2") is created on first use and is handed, with the request, to
 * MxTableTag.MxTableHandleSort before any markup is written, so the table is rendered from data
 * that request has acted on. The tag is used twice: once with no body to write head content, and
 * once with an id, multi selection and this page's URI as the sort target, its body being the data
 * written as XML. Each handler is taken from a pool created in _jspInit, returned after a normal
 * doEndTag, and the pools are released in _jspDestroy.
 */
package org.apache.jsp.jsp;

import com.hp.mx.taglibs.MxTableTag;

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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

public final class MxTableSort_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Holds the tag library descriptor path, which getDependants reports as a file this page
     * depends on.
     */
    private static java.util.Vector _jspx_dependants;

    static {
        _jspx_dependants = new java.util.Vector(1);
        _jspx_dependants.add("/WEB-INF/MxTagLibs.tld");
    }

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * One pool per distinct set of attributes the tag is used with. The first holds handlers with
     * only dumpHeadContent set; the second holds handlers with id, selectionStyle and onSort set.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_mxtag_MxTable_dumpHeadContent_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_mxtag_MxTable_selectionStyle_onSort_id;

    /**
     * Runs before any request is served, so both pools exist by the time _jspService and
     * _jspx_meth_mxtag_MxTable_0 call get on them.
     */
    public void _jspInit() {
        _jspx_tagPool_mxtag_MxTable_dumpHeadContent_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_mxtag_MxTable_selectionStyle_onSort_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases the pooled tag handlers when the page is taken out of service.
     */
    public void _jspDestroy() {
        _jspx_tagPool_mxtag_MxTable_dumpHeadContent_nobody.release();
        _jspx_tagPool_mxtag_MxTable_selectionStyle_onSort_id.release();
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

out.write("\n\n");
com.hp.mx.taglibs.MxTestData data2 = null;
// The check and the create run under the session lock, so concurrent requests of one session share
// a single MxTestData.
synchronized (session) {
    data2 = (com.hp.mx.taglibs.MxTestData) _jspx_page_context.getAttribute("data2", PageContext.SESSION_SCOPE);
    if (data2 == null){
        data2 = new com.hp.mx.taglibs.MxTestData();
        _jspx_page_context.setAttribute("data2", data2, PageContext.SESSION_SCOPE);
    }
}
out.write('\n');
out.write('\n');

	// This runs before any HTML is written, so the XML dumped in the table body below reflects
	// whatever this call did to data2.
	MxTableTag.MxTableHandleSort(request, data2);

out.write("\n\n<HTML>\n<HEAD>\n");
// A true result means the head tag returned SKIP_PAGE, so nothing more of the page is written.
if (_jspx_meth_mxtag_MxTable_0(_jspx_page_context))
                return;
out.write("\n<TITLE></TITLE>\n\n<script>\n\n////////////////////////////////////////////////////////////\n// debug\n\nfunction dumpStr(sz)\n{\n    document.getElementById(\"ID_DEBUG_TEXT\").value = sz;\n}\n\nfunction dump(o)\n{\n    var s = '';\n    for (var i in o)\n    {\n        var v = eval('o.' + i);\n        if (v != null)\n            s += i + ' = ' + v + '\\n';\n    }\n\n    dumpStr(s);\n}\n\nfunction dumpDom(o)\n{\n    var s = '';\n    var oChilds = o.childNodes;\n\n    for (var i = 0; i < oChilds.length; i++)\n    {\n        s += oChilds.item(i).nodeName;\n        s += '\\n';\n    }\n\n    dumpStr(s);\n}\n\n</script>\n\n</HEAD>\n\n<BODY>\n\nThis example doesn't manage selection state:<br><br>\n\n<!-- selectionStyle=\"none\"|\"single\"|\"multi\" -->\n\n");
        //  mxtag:MxTable
        com.hp.mx.taglibs.MxTableTag _jspx_th_mxtag_MxTable_1 = (com.hp.mx.taglibs.MxTableTag) _jspx_tagPool_mxtag_MxTable_selectionStyle_onSort_id.get(com.hp.mx.taglibs.MxTableTag.class);
        _jspx_th_mxtag_MxTable_1.setPageContext(_jspx_page_context);
        // A null parent marks this as a top-level tag, not nested in another tag.
        _jspx_th_mxtag_MxTable_1.setParent(null);
        _jspx_th_mxtag_MxTable_1.setId("ID_MY_TABLE");
        _jspx_th_mxtag_MxTable_1.setSelectionStyle("multi");
        // Sort requests go back to this page's URI and reach MxTableHandleSort on the next
        // request.
        _jspx_th_mxtag_MxTable_1.setOnSort(request.getRequestURI());
        int _jspx_eval_mxtag_MxTable_1 = _jspx_th_mxtag_MxTable_1.doStartTag();
        // SKIP_BODY leaves out the body entirely. EVAL_BODY_INCLUDE writes the body straight to
        // the page writer. Any other result pushes a BodyContent buffer, which is given to the tag
        // before doInitBody and which out points at until popBody.
        if (_jspx_eval_mxtag_MxTable_1 != BodyTag.SKIP_BODY) {
            if (_jspx_eval_mxtag_MxTable_1 != BodyTag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_mxtag_MxTable_1.setBodyContent((BodyContent) out);
                _jspx_th_mxtag_MxTable_1.doInitBody();
            }
            int evalDoAfterBody;
            // The body is written once, then again for each EVAL_BODY_AGAIN returned by
            // doAfterBody.
            do {
                out.write('\n');
                // The XML goes to the current out, which is the tag's BodyContent when buffered,
                // so the tag decides what reaches the page.
                data2.dumpAsXml(out);
                out.write('\n');
                evalDoAfterBody = _jspx_th_mxtag_MxTable_1.doAfterBody();
            } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
            // popBody restores out to the enclosing writer only when a body was pushed, keeping
            // the push/pop pair balanced.
            if (_jspx_eval_mxtag_MxTable_1 != BodyTag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        // On SKIP_PAGE the method returns before reuse, so this handler is not returned to the
        // pool.
        if (_jspx_th_mxtag_MxTable_1.doEndTag() == Tag.SKIP_PAGE)
                  return;
        _jspx_tagPool_mxtag_MxTable_selectionStyle_onSort_id.reuse(_jspx_th_mxtag_MxTable_1);
out.write("\n\n<!--\n<br>\n<textarea id=\"ID_DEBUG_TEXT\" rows=20 cols=60 wrap=virtual></textarea>\n-->\n\n</BODY>\n</HTML>\n");
        } catch( Throwable t ) {
            if( !(t instanceof SkipPageException)) {
                out = _jspx_out;
                if( out != null && out.getBufferSize() != 0 )
                    out.clearBuffer();
                if( _jspx_page_context != null ) _jspx_page_context.handlePageException( t );
            }
        } finally {
            if( _jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Writes the head-content MxTable tag. It returns true when doEndTag asks to skip the rest of
     * the page, and the caller then returns at once.
     */
    private boolean _jspx_meth_mxtag_MxTable_0(PageContext _jspx_page_context)
                throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  mxtag:MxTable
        com.hp.mx.taglibs.MxTableTag _jspx_th_mxtag_MxTable_0 = (com.hp.mx.taglibs.MxTableTag) _jspx_tagPool_mxtag_MxTable_dumpHeadContent_nobody.get(com.hp.mx.taglibs.MxTableTag.class);
        _jspx_th_mxtag_MxTable_0.setPageContext(_jspx_page_context);
        _jspx_th_mxtag_MxTable_0.setParent(null);
        _jspx_th_mxtag_MxTable_0.setDumpHeadContent(true);
        // The result is not checked because this tag use has no body to evaluate.
        _jspx_th_mxtag_MxTable_0.doStartTag();
        if (_jspx_th_mxtag_MxTable_0.doEndTag() == Tag.SKIP_PAGE)
                  return true;
        // Reached only when doEndTag did not return SKIP_PAGE.
        _jspx_tagPool_mxtag_MxTable_dumpHeadContent_nobody.reuse(_jspx_th_mxtag_MxTable_0);
        return false;
    }
}
