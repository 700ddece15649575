package com.hp.mx.portal.ui;

import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The session's user: the locale the pages write in, and the portal beans of the session.
 */
public class MxLoginBean {

    private Locale locale = Locale.getDefault();
    private MxPortalBean portalBean;
    private com.hp.mx.portal.core.MxObjSelections selectionBean;
    private com.hp.mx.portal.core.MxActionList actionList;
    private com.hp.mx.portal.core.MxActionMgr actionMgr;
    private com.hp.mx.portal.applet.utilities.XeJspUtil XEUtil;
    private MxContextLaunch contextLaunchBean;

    public Locale getLocale() {
        return locale;
    }

    /** Takes the locale of the request (its Accept-Language, else the server's). */
    public void setLocale(HttpServletRequest request) {
        locale = request.getLocale();
    }

    /** Keeps the portal's beans of the session. */
    public void portalInit(HttpServletRequest request, HttpSession session, ServletContext application,
            MxPortalBean portalBean, com.hp.mx.portal.core.MxObjSelections selectionBean,
            com.hp.mx.portal.core.MxActionList actionList, com.hp.mx.portal.core.MxActionMgr actionMgr,
            com.hp.mx.portal.applet.utilities.XeJspUtil XEUtil) {
        this.portalBean = portalBean;
        this.selectionBean = selectionBean;
        this.actionList = actionList;
        this.actionMgr = actionMgr;
        this.XEUtil = XEUtil;
    }

    public void setContextLaunchBean(MxContextLaunch contextLaunchBean) {
        this.contextLaunchBean = contextLaunchBean;
    }
}
