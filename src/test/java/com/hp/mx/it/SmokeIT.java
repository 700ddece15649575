package com.hp.mx.it;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SmokeIT {
    @Test
    public void servesScript() throws Exception {
        WebClient web = new WebClient();
        web.get("/mxhtml/js/MxHtml.js");
        assertEquals(200, web.status);
    }
}
