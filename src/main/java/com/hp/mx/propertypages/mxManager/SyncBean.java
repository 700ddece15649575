package com.hp.mx.propertypages.mxManager;

import static com.hp.mx.propertypages.Presentation.MxPropertyTabModel.encode;

import com.hp.mx.html.table.AttributeValueTable;
import com.hp.mx.portal.ui.MxLoginBean;

import java.io.IOException;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

import managedsystems.SystemStore;

import org.apache.jasper.compiler.JspUtil;

/**
 * The data of the system a property page instance shows: its record, read through the managed
 * systems' store and kept until flushCache, and the parts of tab.jsp and slave.jsp written from it.
 */
public class SyncBean {

    private String system;
    private SystemStore.Record record;

    /**
     * The system's record, kept from an earlier read of the same system or else read afresh;
     * null when the store holds none.
     */
    public SystemStore.Record getRecord(String system) throws IOException {
        if (record == null || !system.equals(this.system)) {
            this.system = system;
            record = SystemStore.find(system);
        }
        return record;
    }

    /** Drops the kept record, so the next use reads the store again. */
    public void flushCache() {
        record = null;
    }

    /** Reads the record for the tab content; writes the bundle's message when the store has none. */
    public void slaveStartup(ServletContext application, HttpServletRequest request, String tab,
            mxPageManager manager, ResourceBundle bundle, JspWriter out) throws IOException {
        if (getRecord(system) == null)
            tabErrorProcessing("noRecord", bundle, out);
    }

    /** Writes the tab's properties, label and value, in record order. */
    public void slaveRender(String tab, mxPageManager manager, HttpServletRequest request,
            ResourceBundle bundle, JspWriter out) throws IOException {
        Map<String, String> properties = group(tab);
        if (properties == null)
            return;
        AttributeValueTable table = new AttributeValueTable(request.getLocale(), 1);
        table.setItems(properties);
        out.println(table.getHTML());
    }

    /** Writes the bundle's message under the key. */
    public void tabErrorProcessing(String key, ResourceBundle bundle, JspWriter out) throws IOException {
        out.println("<p><font class='tools-body'>" + bundle.getString(key) + "</font></p>");
    }

    /** Reads the system's record for the tabs; writes the bundle's message when the store has none. */
    public void tabSetup(MxLoginBean loginBean, mxPageManager manager, HttpServletRequest request,
            String systemName, String dnsName, String guid, String tabSelected,
            ServletContext application, ResourceBundle bundle, JspWriter out) throws IOException {
        if (getRecord(systemName) == null)
            tabErrorProcessing("noRecord", bundle, out);
    }

    /** The names of the system's property groups, in record order; null without a record. */
    public Vector<String> getTabs() {
        return record == null ? null : new Vector<>(record.getGroups().keySet());
    }

    /**
     * Writes the "master" element and in it the "slave" frame, which loads slave.jsp for the
     * selected tab (with slave_blank.xml when the tab has nothing to show).
     */
    public void tabStartup(String tabSelected, String timeStamp, MxLoginBean loginBean,
            mxPageManager manager, ResourceBundle bundle, JspWriter out) throws IOException {
        Map<String, String> properties = group(tabSelected);
        String xml = properties == null || properties.isEmpty() ? "slave_blank.xml" : tabSelected + ".xml";
        String url = "slave.jsp?timeStamp=" + encode(timeStamp) + "&selection=" + encode(tabSelected)
            + "&xml=" + encode(xml);
        out.println("<div id='master'><iframe id='slave' name='slave' frameborder='0' src='"
            + JspUtil.escapeXml(url) + "'></iframe></div>");
    }

    /** The kept record's property group of that name, or null. */
    private Map<String, String> group(String name) {
        return record == null ? null : record.getGroups().get(name);
    }
}
