package com.hp.mx.propertypages.mxManager;

import com.hp.mx.portal.ui.MxLoginBean;

/**
 * The page manager of a property page instance: it knows the user the pages are written for.
 */
public class mxPageManager {

    private MxLoginBean loginBean;

    public void setLoginBean(MxLoginBean loginBean) {
        this.loginBean = loginBean;
    }
}
