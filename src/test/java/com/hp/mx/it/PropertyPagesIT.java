/*
 * Integration tests of the property pages: the start page's redirect, the progress page, the tab
 * page and its slave frame, and the messages for an unknown time stamp or system. start is the
 * shared first step. It requests the start page, expects a 302, and returns the decoded tab.jsp
 * target, whose second field is the instance's time stamp. One test writes its own record file to
 * check that the slave reads the record again on each request.
 */
package com.hp.mx.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class PropertyPagesIT {

    private static final String TIMEOUT = "These property pages have timed out.";

    /** Starts the property pages of the system and returns progress.jsp's target (tab.jsp?...). */
    private static String start(WebClient web, String system) throws Exception {
        web.get("/jsp/MxPropertyPages.jsp?system=" + system);
        assertEquals(302, web.status);
        // 23 is the length of "/jsp/progress.jsp?page=", so the substring starts right after it,
        // and the value is URL-decoded once.
        String page = web.location.substring(web.location.indexOf("/jsp/progress.jsp?page=") + 23);
        return URLDecoder.decode(page, "UTF-8");
    }

    @Test
    public void startCreatesInstanceAndSendsToProgress() throws Exception {
        WebClient web = new WebClient();
        String tab = start(web, "node1");
        assertTrue(tab, tab.matches("tab\\.jsp\\?timeStamp=\\d+&system=node1&dnsname=node1\\.example\\.net"
            + "&guid=4c4c4544-0031-3510-8052-b2c04f4d3132"));
        // Starting the same system again gets a new time stamp and so a different target.
        assertFalse(start(web, "node1").equals(tab));
    }

    @Test
    public void progressReplacesItselfWithLocalTargetOnly() throws Exception {
        WebClient web = new WebClient();
        // %3F and %3D decode to ? and =, so the page parameter is tab.jsp?timeStamp=1.
        web.get("/jsp/progress.jsp?page=tab.jsp%3FtimeStamp%3D1");
        assertTrue(web.body.contains("Loading the property pages..."));
        assertTrue(web.body.contains("<img src=\"/mxhtml/images/progress_bar_medium.gif\""));
        assertTrue(web.body.contains("document.location.replace('tab.jsp?timeStamp=1')"));
        // A target on another host still shows the progress bar but gets no replace call.
        web.get("/jsp/progress.jsp?page=http%3A%2F%2Fother.example%2Ftab.jsp");
        assertTrue(web.body.contains("progress_bar_medium.gif"));
        assertFalse(web.body.contains("replace("));
    }

    @Test
    public void tabsFollowTheRecordAndTheSelection() throws Exception {
        WebClient web = new WebClient();
        String tab = start(web, "node1");
        // Splitting "tab.jsp?timeStamp=N&system=..." on = and & makes element 1 the N.
        String stamp = tab.split("[=&]")[1];
        web.get("/jsp/" + tab);
        assertTrue(web.body.contains("Properties node1.example.net"));
        // Without a selection parameter the first tab is selected, and its link carries the stamp
        // and selection=1Identity.
        assertTrue(web.body.matches("(?s).*<td class='mxTabSelected'><a href='tab\\.jsp\\?timeStamp=" + stamp
            + "&amp;[^']*&amp;selection=1Identity'>Identity</a></td>\\s*<td class='mxTab'><a href='[^']*"
            + "selection=2Status'>Status</a>.*"));
        // The slave frame is loaded with the selection and the XML file named after it.
        assertTrue(web.body.contains("<div id='master'><iframe id='slave' name='slave' frameborder='0' src='slave.jsp?timeStamp="
            + stamp + "&amp;selection=1Identity&amp;xml=1Identity.xml'>"));
        assertTrue(web.body.contains("id=\"taberror\""));
        // Selecting 2Status moves the selected class and the xml parameter to that tab.
        web.get("/jsp/" + tab + "&selection=2Status");
        assertTrue(web.body.contains("<td class='mxTabSelected'><a href='tab.jsp?timeStamp=" + stamp));
        assertTrue(web.body.contains(">Status</a>") && web.body.contains("xml=2Status.xml"));

        // node2's record has no Status tab, so a request for it shows only Identity and loads
        // slave_blank.xml.
        tab = start(web, "node2");
        web.get("/jsp/" + tab + "&selection=2Status");
        assertTrue(web.body.contains(">Identity</a>"));
        assertFalse(web.body.contains(">Status</a>"));
        assertTrue(web.body.contains("selection=2Status&amp;xml=slave_blank.xml"));
    }

    @Test
    public void slaveShowsTheTabReadAfresh() throws Exception {
        // A record file for the system proppages-it; the finally block deletes it even when an
        // assertion fails.
        File record = new File("stubs/records/proppages-it.record");
        try {
            // A top-level networkName, then one section per tab; the Identity value holds <, & and
            // > to check escaping.
            Files.write(record.toPath(), "networkName = it.example.net\n[1Identity]\nModel = <A&B>\n[2Status]\nUptime = 1 day\n"
                .getBytes(StandardCharsets.UTF_8));
            WebClient web = new WebClient();
            String slave = "/jsp/slave.jsp?timeStamp=" + start(web, "proppages-it").split("[=&]")[1] + "&selection=";
            web.get(slave + "1Identity&xml=1Identity.xml");
            assertTrue(web.body.contains("<th>Model</th><td>&lt;A&amp;B&gt;</td>"));
            assertFalse(web.body.contains("Uptime"));
            web.get(slave + "2Status&xml=2Status.xml");
            assertTrue(web.body.contains("<th>Uptime</th><td>1 day</td>"));
            // Rewriting the file between requests checks that the slave reads the record on each
            // request and does not keep the first one.
            Files.write(record.toPath(), "[2Status]\nUptime = 2 days\n".getBytes(StandardCharsets.UTF_8));
            web.get(slave + "2Status&xml=2Status.xml");
            assertTrue(web.body.contains("<td>2 days</td>"));
            // With the file gone, the same slave address shows the no-record message.
            record.delete();
            web.get(slave + "2Status&xml=2Status.xml");
            assertTrue(web.body.contains("No properties are known for this system."));
        } finally {
            record.delete();
        }
    }

    @Test
    public void unknownStampOrSystemGivesBundleMessages() throws Exception {
        WebClient web = new WebClient();
        // Covers a stamp that no instance has and no stamp at all; both give the time-out message
        // with status 200.
        for (String stamp : new String[] {"timeStamp=1&", ""}) {
            web.get("/jsp/tab.jsp?" + stamp + "system=node1");
            assertEquals(200, web.status);
            assertTrue(web.body.contains(TIMEOUT));
            assertFalse(web.body.contains("id='slave'"));
            web.get("/jsp/slave.jsp?" + stamp + "selection=1Identity&xml=1Identity.xml");
            // The slave puts the message in erroroutput and runs a script that copies it into the
            // parent's taberror element.
            assertTrue(web.body.matches("(?s).*<div id=\"erroroutput\"[^>]*>\\s*<p>[^\\n]*" + TIMEOUT + ".*if \\(true\\).*"
                + "parent\\.document\\.getElementById\\(\"taberror\"\\).*tabpage\\.innerHTML = errorblock\\.innerHTML.*"));
        }
        // An unknown system gets a 200 page with the message instead of a redirect.
        web.get("/jsp/MxPropertyPages.jsp?system=nosuch");
        assertEquals(200, web.status);
        assertTrue(web.body.contains("No properties are known for this system."));
    }
}
