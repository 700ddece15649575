/*
 * Integration tests of the sortable table page. They fetch the page over HTTP and check the head
 * links, the headings with their sort links, and the row order. They also check that a sort chosen
 * through those links stays in the session for later requests. Row order is read from the first
 * cell after each row's check box.
 */
package com.hp.mx.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class MxTableSortIT {

    private static final String PAGE = "/jsp/MxTableSort.jsp";
    private static final String BOX = "<td><input type=\"checkbox\" name=\"ID_MY_TABLE\"></td>";

    /** The first cell of each row, in the order the table shows them. */
    private static List<String> names(String body) {
        List<String> names = new ArrayList<String>();
        // Each row starts with its selection box, so the cell right after it is the Name column;
        // [^<]* stops at the end of that cell.
        Matcher m = Pattern.compile(Pattern.quote(BOX) + "<td>([^<]*)</td>").matcher(body);
        while (m.find())
            names.add(m.group(1));
        return names;
    }

    private static String sortLink(String column, String direction) {
        // The & between the two parameters appears escaped as &amp; in the HTML.
        return PAGE + "?sortColumn=" + column + "&amp;sortDirection=" + direction;
    }

    @Test
    public void headLinksStyleAndScriptOnly() throws Exception {
        // The head use of the tag must emit exactly the stylesheet link and the script tag,
        // between HEAD and TITLE.
        String body = new WebClient().get(PAGE);
        assertTrue(body, body.contains("<HEAD>\n"
            + "<link rel=\"stylesheet\" type=\"text/css\" href=\"/mxhtml/css/MxTable.css\">\n"
            + "<script language=\"JavaScript\" type=\"text/javascript\" src=\"/mxhtml/js/MxTable.js\"></script>\n"
            + "\n<TITLE>"));
    }

    @Test
    public void tableShowsDataInOrderWithBoxes() throws Exception {
        WebClient web = new WebClient();
        // The first response of this session is discarded, and the assertions use the second.
        web.get(PAGE);
        String body = web.get(PAGE);
        // split with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // counts the occurrences; here the table must appear exactly once.
        assertEquals(1, body.split("<table id=\"ID_MY_TABLE\" class=\"MxTable\">", -1).length - 1);
        assertTrue(body, body.contains("<tr><th></th><th><a href=\"" + sortLink("Name", "ascending")
            + "\">Name</a></th><th><a href=\"" + sortLink("Type", "ascending") + "\">Type</a></th>"));
        // Unsorted rows keep the data's first order, and the & of R&D comes out escaped.
        assertEquals("[web01, R&amp;D lab, backup, kiosk]", names(body).toString());
        assertTrue(body.contains(BOX + "<td>web01</td><td>server</td><td>4</td><td>8192</td></tr>"));
    }

    @Test
    public void sortReversesAndLastsInSession() throws Exception {
        WebClient web = new WebClient();
        // Processors ascending orders the rows kiosk 1, backup 2, web01 4, R&D lab 16.
        String body = web.get(PAGE + "?sortColumn=Processors&sortDirection=ascending");
        assertEquals("[kiosk, backup, web01, R&amp;D lab]", names(body).toString());
        // A sorted heading's link offers the opposite direction.
        assertTrue(body.contains("<th class=\"MxTableSortAscending\"><a href=\""
            + sortLink("Processors", "descending") + "\">Processors</a></th>"));
        body = web.get(PAGE + "?sortColumn=Processors&sortDirection=descending");
        assertEquals("[R&amp;D lab, web01, backup, kiosk]", names(body).toString());
        assertTrue(body.contains("<th class=\"MxTableSortDescending\"><a href=\""
            + sortLink("Processors", "ascending") + "\">"));
        // A request without sort parameters and one naming no column both return the same page, so
        // the descending order lasts in the session.
        assertEquals(body, web.get(PAGE));
        assertEquals(body, web.get(PAGE + "?sortColumn=Price&sortDirection=ascending"));
    }
}
