package com.hp.mx.portal.res;

import java.util.ResourceBundle;

/**
 * The device pages' labels, from the bundle com.hp.mx.portal.res.MxDeviceBundle.
 */
public class MxResourceBean {

    public String getString(String key) {
        return ResourceBundle.getBundle("com.hp.mx.portal.res.MxDeviceBundle").getString(key);
    }
}
