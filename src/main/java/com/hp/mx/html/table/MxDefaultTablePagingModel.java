package com.hp.mx.html.table;

/**
 * The page of a table that is shown, of a fixed number of rows per page.
 */
public class MxDefaultTablePagingModel {

    private static final int PAGE_SIZE = 20;

    /** The page shown, counted from 1. */
    private int page = 1;

    public int getPageSize() {
        return PAGE_SIZE;
    }

    public int getPage() {
        return page;
    }

    /** The number of pages the rows fill; one even when there are no rows. */
    public int getPageCount(int rowCount) {
        return Math.max(1, (rowCount + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    /** Goes to the page; a page past either end is held to the first or the last page. */
    public void setPage(int page, int rowCount) {
        this.page = Math.max(1, Math.min(page, getPageCount(rowCount)));
    }
}
