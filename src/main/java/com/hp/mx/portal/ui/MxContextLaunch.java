package com.hp.mx.portal.ui;

import com.hp.mx.portal.core.MxActionList;
import com.hp.mx.portal.device.MxDeviceBean;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The session's context launch: the page of this app to show in the portal's workspace, for the
 * system it was launched for.
 */
public class MxContextLaunch {

    private MxLoginBean loginBean;
    private String workspaceUrl;

    public void setLoginBean(MxLoginBean loginBean) {
        this.loginBean = loginBean;
    }

    /**
     * Reads the launch from the request's parameters page and system. The page is launched only
     * when it is a path on this host (no scheme, no host); the system is handed on to it as its
     * parameter system. The session's "deviceBean" takes the values of the system.
     */
    public void parseUrl(HttpServletRequest request, MxActionList actionList) throws IOException {
        String page = request.getParameter("page");
        String system = request.getParameter("system");
        workspaceUrl = null;
        if (isPathOnThisHost(page)) {
            workspaceUrl = system == null ? page
                : page + (page.indexOf('?') < 0 ? '?' : '&') + "system=" + URLEncoder.encode(system, "UTF-8");
        }
        HttpSession session = request.getSession();
        MxDeviceBean deviceBean;
        synchronized (session) {
            deviceBean = (MxDeviceBean) session.getAttribute("deviceBean");
            if (deviceBean == null) {
                deviceBean = new MxDeviceBean();
                session.setAttribute("deviceBean", deviceBean);
            }
        }
        deviceBean.setSystem(system);
    }

    /** The URL the workspace shows, or null when the last launch named no page to launch. */
    public String getWorkspaceUrl() {
        return workspaceUrl;
    }

    /**
     * True for a URL that starts with "/" and names no host ("//host/..."). Characters a URL may
     * not hold, such as the "\" a browser reads as "/", make it false.
     */
    private static boolean isPathOnThisHost(String page) {
        if (page == null || !page.startsWith("/"))
            return false;
        try {
            return new URI(page).getRawAuthority() == null;
        } catch (URISyntaxException e) {
            return false;
        }
    }
}
