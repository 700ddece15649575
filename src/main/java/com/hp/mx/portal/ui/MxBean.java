package com.hp.mx.portal.ui;

import com.hp.mx.html.core.MxHtmlUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * What every portal page does before it writes anything.
 */
public class MxBean {

    public static void jspInit(HttpServletRequest request, HttpServletResponse response) {
        MxHtmlUtil.jspInit(request, response);
    }
}
