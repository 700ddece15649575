package com.hp.mx.portal.ui;

/**
 * The session's portal: the file that describes its layout.
 */
public class MxPortalBean {

    private String file;

    public void setFile(String file) {
        this.file = file;
    }
}
