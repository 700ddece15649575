/*
 * Integration tests drive the paged and self-updating table pages over HTTP, each test through its
 * own WebClient, whose kept cookie lets page, sort, selection and model state carry from one
 * request to the next. A test first loads a page plainly, then sends table messages through
 * message() or model commands through command(), and checks each answer by substring search or by
 * integers pulled out with regular expressions.
 */
package com.hp.mx.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The paged table (/jsp/MxTablePaging.jsp) and the self-updating table (/jsp/MxTableUpd-2.jsp). */
public class TablesIT {

    static final String PAGING = "/jsp/MxTablePaging.jsp";
    static final String UPD = "/jsp/MxTableUpd-2.jsp";

    /**
     * JUnit 4 makes a new instance for each test method, so every test starts with a client that
     * holds no cookie.
     */
    WebClient web = new WebClient();

    String message(String page, String message, Object argument) throws Exception {
        // The argument goes in through its string form, so "" sends an empty mxArg and "x" reaches
        // the page unchanged.
        return web.get(page + "?mxTable=ID_MY_TABLE&mxMsg=" + message + "&mxArg=" + argument);
    }

    String command(String command) throws Exception {
        return web.get("/jsp/MxHtmlTest.jsp?id=tableModel&cmd=" + command);
    }

    /**
     * Collects group 1 of each match in page order, with grouping commas removed before parsing,
     * so "<td>7,919</td>" gives 7919; no match gives an empty list, and a group that is not an
     * integer throws NumberFormatException.
     */
    static List<Integer> all(String body, String regex) {
        List<Integer> found = new ArrayList<Integer>();
        for (Matcher m = Pattern.compile(regex).matcher(body); m.find(); )
            found.add(Integer.valueOf(m.group(1).replace(",", "")));
        return found;
    }

    static List<Integer> ids(String body) {
        return all(body, "checkbox\" value=\"(\\d+)\"");
    }

    static List<Integer> numbers(String body) {
        // Only digits and commas are admitted, so this suits the en-US responses and not the
        // dotted de-DE numbers.
        return all(body, "<td>([\\d,]+)</td>");
    }

    int version() throws Exception {
        // get(0) throws when the refresh answer carries no data-version.
        return all(message(UPD, "refresh", ""), "data-version=\"(\\d+)\"").get(0);
    }

    @Test
    public void firstViewShowsFirstPage() throws Exception {
        String body = web.get(PAGING);
        assertTrue(body.contains("src=\"/mxhtml/js/MxTable.js\""));
        assertTrue(body.contains("<table id=\"ID_MY_TABLE\" class=\"MxTable\">"));
        assertTrue(body.contains(">Number</a></th>"));
        // 1,500 rows at 20 per page make 75 pages.
        assertTrue(body.contains("value=\"1\" onchange") && body.contains("of 75"));
        assertTrue(body.contains("Rows 1 - 20 of 1,500"));
        assertEquals(20, ids(body).size());
        assertEquals(1, (int) ids(body).get(0));
    }

    @Test
    public void pagingHoldsPagesToBothEnds() throws Exception {
        web.get(PAGING);
        // Page 2 starts at (2 - 1) * 20 + 1 = 21.
        assertEquals(21, (int) ids(message(PAGING, "page", 2)).get(0));
        // Page 76 lies past the end and is expected to show the last page, rows (75 - 1) * 20 + 1
        // = 1,481 to 1,500.
        assertTrue(message(PAGING, "page", 76).contains("Rows 1,481 - 1,500 of 1,500"));
        assertTrue(message(PAGING, "page", 0).contains("Rows 1 - 20 "));
        // Moving off page one first shows that the non-numeric "x" sends the table back to page
        // one rather than leaving it where it was.
        message(PAGING, "page", 3);
        assertTrue(message(PAGING, "page", "x").contains("Rows 1 - 20 "));
    }

    @Test
    public void sortingByNumberAndReversing() throws Exception {
        web.get(PAGING);
        String body = message(PAGING, "sort", 1);
        List<Integer> sorted = new ArrayList<Integer>(numbers(body));
        Collections.sort(sorted);
        assertEquals(sorted, numbers(body));
        assertTrue(body.contains("<th class=\"MxTableSortAscending\"><a href=\"javascript:MxTableSend('ID_MY_TABLE', 'sort', 1)"));
        // The same sort message a second time is expected to reverse the order.
        body = message(PAGING, "sort", 1);
        Collections.sort(sorted = new ArrayList<Integer>(numbers(body)), Collections.reverseOrder());
        assertEquals(sorted, numbers(body));
        // A plain GET without any message still shows the descending state, so the sort outlives
        // the request.
        assertTrue(web.get(PAGING).contains("MxTableSortDescending"));
    }

    @Test
    public void selectionFollowsRowAcrossSortAndPaging() throws Exception {
        web.get(PAGING);
        int first = ids(message(PAGING, "sort", 1)).get(0);
        assertTrue(message(PAGING, "select", first).contains("value=\"" + first + "\" checked"));
        // Reversing the sort moves the selected first row off page one, so no box on it is
        // checked.
        assertFalse(message(PAGING, "sort", 1).contains("\" checked"));
        String last = message(PAGING, "page", 75);
        // After the reversal, the row that came first now sits last, at index 19 of page 75.
        assertEquals(first, (int) ids(last).get(19));
        assertTrue(last.contains("value=\"" + first + "\" checked"));
        assertFalse(message(PAGING, "unselect", first).contains("\" checked"));
    }

    @Test
    public void messagesAnswerTheTableAlone() throws Exception {
        web.get(PAGING);
        String body = message(PAGING, "refresh", "");
        assertTrue(body.contains("data-url=\"/jsp/MxTablePaging.jsp\""));
        // A message for this table gets only the table back, not the whole page.
        assertFalse(body.contains("<HTML>"));
        // A message naming another table is ignored, and the full page comes back.
        assertTrue(web.get(PAGING + "?mxTable=OTHER&mxMsg=refresh").contains("<HTML>"));
        String script = web.get("/mxhtml/js/MxTable.js");
        assertTrue(script.contains("function MxTableRefreshInPlace(") && script.contains("function MxTableSetHeight("));
    }

    @Test
    public void numbersInRequestLocale() throws Exception {
        // A separate client sends its own language and opens its own session, so grouping uses
        // dots.
        String body = new WebClient().language("de-DE").get(PAGING);
        assertTrue(body.contains("Rows 1 - 20 of 1.500") && body.contains("<td>7.919</td>"));
    }

    @Test
    public void updatingTableShowsDefaultRowsWithoutPaging() throws Exception {
        String body = web.get(UPD);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), ids(body));
        assertFalse(body.contains("MxTablePaging"));
        assertTrue(body.contains("MxTableStartUpdateTimer('ID_MY_TABLE', 'myOnAutoUpdate');"));
    }

    @Test
    public void commandsChangeTheSessionModel() throws Exception {
        web.get(UPD);
        // After command 2 the refreshed table is expected to start at id 11.
        assertTrue(command("2").contains("Command run"));
        assertEquals(11, (int) ids(message(UPD, "refresh", "")).get(0));
        command("1");
        List<Integer> before = numbers(message(UPD, "refresh", ""));
        command("0");
        assertFalse(before.equals(numbers(message(UPD, "refresh", ""))));
        int version = version();
        // An unknown command or table id gets an error text, yet status 200, and leaves the
        // version unchanged.
        assertTrue(command("9").contains("No such table or command"));
        assertTrue(web.get("/jsp/MxHtmlTest.jsp?id=nothing&cmd=1").contains("No such table or command"));
        assertEquals(200, web.status);
        assertEquals(version, version());
        command("start");
        // The update runs for 1.5 s between start and stop, so the version must have grown; after
        // stop, a further 1.5 s must leave it as it was.
        Thread.sleep(1500);
        command("stop");
        assertTrue(version() > version);
        version = version();
        Thread.sleep(1500);
        assertEquals(version, version());
    }

    @Test
    public void tickAnswersOnlyWhenModelChanged() throws Exception {
        web.get(UPD);
        int version = version();
        // An update carrying the current version gets an empty answer; after one change it gets
        // the table at version + 1.
        assertEquals("", message(UPD, "update", version).trim());
        command("0");
        assertTrue(message(UPD, "update", version).contains("data-version=\"" + (version + 1) + "\""));
        String script = web.get("/mxhtml/js/MxTable.js");
        assertTrue(script.contains("function MxTableKickUpdateTimer(") && script.contains("function MxTableIsEmpty("));
    }

    @Test
    public void deleteDownToEmptyThenReset() throws Exception {
        web.get(UPD);
        // Eleven runs of command 1 are expected to leave no rows; command 3 then brings back the
        // ten default ids.
        for (int i = 0; i < 11; i++)
            command("1");
        assertEquals(0, ids(message(UPD, "refresh", "")).size());
        command("3");
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), ids(message(UPD, "refresh", "")));
    }

    @Test
    public void clearEmptiesSelection() throws Exception {
        web.get(UPD);
        assertTrue(message(UPD, "select", 3).contains("value=\"3\" checked"));
        // The clear message is expected to drop the checked row 3 as well.
        assertFalse(message(UPD, "clear", "").contains("\" checked"));
        assertTrue(web.get("/mxhtml/js/MxTable.js").contains("function MxTableDisableSelections("));
    }
}
