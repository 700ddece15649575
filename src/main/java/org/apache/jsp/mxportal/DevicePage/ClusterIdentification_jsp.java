/*
 * Renders a cluster's identification data as an HTML attribute/value table inside a
 * "systemPageGroup" div. Four session-scoped beans are fetched or created per request: deviceBean
 * supplies the values, deviceBundle the labels, loginBean the locale, and deviceUtilBean adds each
 * pair to the map. Rows are address, system name, network name, UUID and serial number, in that
 * order. Errors other than SkipPageException clear unflushed output and go to the page context's
 * exception handling, and the context is released afterwards in either case.
 */
package org.apache.jsp.mxportal.DevicePage;

import com.hp.mx.html.table.AttributeValueTable;

import java.util.LinkedHashMap;
import java.util.Map;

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

public final class ClusterIdentification_jsp extends HttpJspBase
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
      // Here null means no error page, true means the page needs a session, 8192 is the buffer
      // size in characters, and the last true turns on auto-flush. Because a session is required,
      // session is non-null for the locks below.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
 com.hp.mx.portal.device.MxDeviceBean deviceBean = null;
      // Synchronizing on the session keeps the check-then-store atomic for concurrent requests of
      // one session, so a single deviceBean instance is shared. Each of the following beans uses
      // the same pattern; the order they are fetched in does not matter.
      synchronized (session) {
        deviceBean = (com.hp.mx.portal.device.MxDeviceBean) _jspx_page_context.getAttribute("deviceBean", PageContext.SESSION_SCOPE);
        if (deviceBean == null){
          deviceBean = new com.hp.mx.portal.device.MxDeviceBean();
          _jspx_page_context.setAttribute("deviceBean", deviceBean, PageContext.SESSION_SCOPE);
        }
      }
      out.write('\n');
 com.hp.mx.portal.device.MxDeviceUtilBean deviceUtilBean = null;
      synchronized (session) {
        deviceUtilBean = (com.hp.mx.portal.device.MxDeviceUtilBean) _jspx_page_context.getAttribute("deviceUtilBean", PageContext.SESSION_SCOPE);
        if (deviceUtilBean == null){
          deviceUtilBean = new com.hp.mx.portal.device.MxDeviceUtilBean();
          _jspx_page_context.setAttribute("deviceUtilBean", deviceUtilBean, PageContext.SESSION_SCOPE);
        }
      }
      out.write('\n');
 com.hp.mx.portal.res.MxResourceBean deviceBundle = null;
      synchronized (session) {
        deviceBundle = (com.hp.mx.portal.res.MxResourceBean) _jspx_page_context.getAttribute("deviceBundle", PageContext.SESSION_SCOPE);
        if (deviceBundle == null){
          deviceBundle = new com.hp.mx.portal.res.MxResourceBean();
          _jspx_page_context.setAttribute("deviceBundle", deviceBundle, PageContext.SESSION_SCOPE);
        }
      }
      out.write('\n');
 com.hp.mx.portal.ui.MxLoginBean loginBean = null;
      synchronized (session) {
        loginBean = (com.hp.mx.portal.ui.MxLoginBean) _jspx_page_context.getAttribute("loginBean", PageContext.SESSION_SCOPE);
        if (loginBean == null){
          loginBean = new com.hp.mx.portal.ui.MxLoginBean();
          _jspx_page_context.setAttribute("loginBean", loginBean, PageContext.SESSION_SCOPE);
        }
      }
      out.write("\n\n<div class=\"systemPageGroup\">\n\n");
 
    // Uses the locale stored on the session's loginBean.
    AttributeValueTable  avt = new AttributeValueTable(loginBean.getLocale(), 1);


    // The insertion-ordered map fixes the row order on the page. Moving an addValue call moves its
    // row; a plain HashMap would give no stable order.
    Map map  = new LinkedHashMap<>();
    // Each call pairs a localized label looked up by its bundle key with the matching deviceBean
    // getter, for example the "ADDRESS" label with getIPAddress().
    deviceUtilBean.addValue(map, deviceBundle.getString("ADDRESS"),
                              deviceBean.getIPAddress());
    deviceUtilBean.addValue(map, deviceBundle.getString("SYSTEM_NAME"),
                               deviceBean.getSystemName());
    deviceUtilBean.addValue(map, deviceBundle.getString("NETWORK_NAME"),
                               deviceBean.getNetworkName());
    deviceUtilBean.addValue(map, deviceBundle.getString("UUID"),
                               deviceBean.getUUID());
    deviceUtilBean.addValue(map, deviceBundle.getString("SERIAL_NUMBER"),
                               deviceBean.getSerialNumber());

    avt.setItems(map);

      // println writes the table markup followed by a line separator.
      out.println(avt.getHTML());
      out.write("\n</div>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. Otherwise any unflushed buffered output is
      // discarded, provided buffering is on, before handlePageException runs.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs whether the body succeeded or threw; the null check covers a failure in
      // getDefaultFactory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
