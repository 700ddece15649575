/*
 * Integration tests of the portal. They cover a context launch followed by the frames page, the
 * device pages showing the launched system's record, and the help mapper's choice of help page.
 * Each test builds its own WebClient and so starts a new session. The assertions read the body and
 * status that the client holds from its last request.
 */
package com.hp.mx.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PortalIT {

    private static final String LAUNCH = "/mxportal/MxContextLaunch.jsp?system=node1&page=";
    private static final String FRAMES = "/mxportal/home/MxPortalFrames.jsp";
    private static final String HELP = "/mxportal/MxHelpMapper.jsp?topic=";

    /** The workspace frame's src after a launch of the page in a fresh session. */
    private static String workspaceAfterLaunch(String page) throws Exception {
        WebClient web = new WebClient();
        // The launch answers with a script that sends the browser to the frames page, and the test
        // then requests that page itself.
        web.get(LAUNCH + page);
        assertTrue(web.body, web.body.contains("document.location.replace(\"" + FRAMES + "\")"));
        web.get(FRAMES);
        assertEquals(200, web.status);
        // Reduces the whole body to the iframe's src value; (?s) lets .* run across line breaks.
        return web.body.replaceAll("(?s).*<iframe id=\"MxPortalWorkspace\"[^>]* src=\"([^\"]*)\".*", "$1");
    }

    @Test
    public void launchShowsThePageForTheSystemInTheWorkspace() throws Exception {
        assertEquals("/jsp/MxPropertyPages.jsp?system=node1", workspaceAfterLaunch("/jsp/MxPropertyPages.jsp"));
        // The system is appended to the page's own query, and the & shows escaped in the src.
        assertEquals("/jsp/tab.jsp?a=1&amp;system=node1", workspaceAfterLaunch("/jsp/tab.jsp%3Fa%3D1"));
    }

    @Test
    public void launchOfNoPageOrAPageElsewhereLeavesTheWorkspaceEmpty() throws Exception {
        // An empty page, an absolute URL, a scheme-relative one and one with an encoded backslash
        // all leave the workspace at about:blank.
        assertEquals("about:blank", workspaceAfterLaunch(""));
        assertEquals("about:blank", workspaceAfterLaunch("http://example.com/x"));
        assertEquals("about:blank", workspaceAfterLaunch("//example.com/x"));
        assertEquals("about:blank", workspaceAfterLaunch("/%5C/example.com/x"));
    }

    @Test
    public void devicePagesShowTheLaunchedSystemsValues() throws Exception {
        WebClient web = new WebClient();
        // The device pages requested next show values of the system from this session's launch.
        web.get(LAUNCH + "/jsp/MxPropertyPages.jsp");
        web.get("/mxportal/DevicePage/ClusterIdentification.jsp");
        assertTrue(web.body, web.body.matches("(?s).*<th>Address</th><td>192.0.2.10</td>.*"
            + "<th>System name</th><td>node1</td>.*<th>Network name</th><td>node1.example.net</td>.*"
            + "<th>UUID</th><td>4c4c4544-0031-3510-8052-b2c04f4d3132</td>.*"
            + "<th>Serial number</th><td>SN-2041-7781</td>.*"));
        web.get("/mxportal/DevicePage/ClusterContactInfo.jsp");
        assertTrue(web.body, web.body.matches("(?s).*<th>Location</th><td>Building 2, room 1.14, rack 3</td>.*"
            + "<th>Administrator</th><td>Dana Whitfield</td>.*<th>Department</th><td>Payroll systems</td>.*"));
    }

    @Test
    public void aValueTheRecordLacksShowsAsNotKnown() throws Exception {
        WebClient web = new WebClient();
        // A launch without a page still sets the system the device pages show.
        web.get("/mxportal/MxContextLaunch.jsp?system=node2");
        web.get("/mxportal/DevicePage/ClusterContactInfo.jsp");
        assertTrue(web.body, web.body.contains("<th>Location</th><td>Building 5, lab</td>"));
        // A field missing from node2's record shows as "Not known" and never as the text null.
        assertTrue(web.body, web.body.contains("<th>Administrator</th><td>Not known</td>"));
        assertFalse(web.body, web.body.contains("null"));
    }

    @Test
    public void helpGoesToTheTopicsPageInTheLanguageElseEnglish() throws Exception {
        // The client asks for German, but the mapper still sends it to the English page, and that
        // page exists.
        WebClient web = new WebClient().language("de-DE");
        web.get(HELP + "useTools_propPage");
        assertTrue(web.body, web.body.contains("replace(\"/mxhelp/mxportal/en/useTools_propPage.html\")"));
        web.get("/mxhelp/mxportal/en/useTools_propPage.html");
        assertEquals(200, web.status);
    }

    @Test
    public void unknownTopicGoesToHelpUnavailable() throws Exception {
        WebClient web = new WebClient();
        // An unknown topic leads to the help-unavailable page of the named application.
        web.get(HELP + "noSuchTopic&appid=mxportal");
        assertTrue(web.body, web.body.contains("replace(\"/mxhelp/mxportal/en/helpUnavailable.html\")"));
    }

    @Test
    public void anAppidOutsideTheHelpEndsInInternalError() throws Exception {
        WebClient web = new WebClient();
        // An appid with a parent-folder step gives an alert and no redirect at all.
        web.get(HELP + "useTools_propPage&appid=../x");
        assertTrue(web.body, web.body.contains("alert(\"Internal error\")"));
        assertFalse(web.body, web.body.contains("replace("));
    }
}
