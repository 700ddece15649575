package com.hp.mx.html.table;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

/**
 * A table view that updates itself: its onload code starts the timer whose ticks fetch the table
 * when its model has changed, and each such update calls the page's function named by
 * setOnAutoUpdate with the table's id.
 */
public class MxTableView2 extends MxTableView {

    private String onAutoUpdate = "";

    public void setOnAutoUpdate(String onAutoUpdate) {
        this.onAutoUpdate = onAutoUpdate;
    }

    /** Writes the script statement that starts the update timer; belongs in the page's onload. */
    public void dumpOnLoadContent(JspWriter out) throws IOException {
        out.println("    MxTableStartUpdateTimer('" + getId() + "', '" + onAutoUpdate + "');");
    }
}
