package com.hp.mx.html.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A test table model: rows of a name, a number and a colour, each row with a stable id. Its
 * version goes up on every change, and commands (runCommand) change it by hand or by a timer.
 */
public class MxHtmlTest {

    private static final String[] COLUMNS = {"Name", "Number", "Colour"};
    private static final String[] COLOURS = {"red", "green", "blue", "yellow", "black"};

    /** Each row is its id followed by its cells. */
    private final List<Object[]> rows = new ArrayList<Object[]>();
    /** How many rows the model started with; Reset goes back to them. */
    private int firstRows;
    private int lastId;
    private int version;
    /** Changes the model every second between the commands start and stop. */
    private Timer timer;

    /** Gives the model its default ten rows. */
    public MxHtmlTest() {
        initTable(10);
    }

    /** Replaces the rows with the given number of generated rows. */
    public synchronized void initTable(int rows) {
        firstRows = rows;
        this.rows.clear();
        lastId = 0;
        while (lastId < rows)
            this.rows.add(row(++lastId));
        version++;
    }

    private static Object[] row(int id) {
        return new Object[] {id, "Row " + id, id * 7919 % 10007, COLOURS[id % COLOURS.length]};
    }

    public String[] getColumnNames() {
        return COLUMNS.clone();
    }

    public synchronized int getVersion() {
        return version;
    }

    /** A copy of the rows, in the model's order; element 0 of a row is its id, then its cells. */
    public synchronized List<Object[]> getRows() {
        return new ArrayList<Object[]>(rows);
    }

    /**
     * Runs a command: "0" Update (adds one to the number of a row), "1" Delete (removes the first
     * row), "2" Insert (adds a row at the top), "3" Reset (back to the first rows), "start" (an
     * Update every second until "stop"), "stop". Returns false for an unknown command.
     */
    public synchronized boolean runCommand(String command) {
        if ("start".equals(command)) {
            if (timer == null) {
                timer = new Timer(true);
                timer.schedule(new TimerTask() {
                    public void run() {
                        runCommand("0");
                    }
                }, 1000, 1000);
            }
        } else if ("stop".equals(command)) {
            if (timer != null)
                timer.cancel();
            timer = null;
        } else if ("0".equals(command)) {
            if (!rows.isEmpty()) {
                int index = version % rows.size();
                Object[] row = rows.get(index).clone();
                row[2] = (Integer) row[2] + 1;
                rows.set(index, row);
                version++;
            }
        } else if ("1".equals(command)) {
            if (!rows.isEmpty()) {
                rows.remove(0);
                version++;
            }
        } else if ("2".equals(command)) {
            rows.add(0, row(++lastId));
            version++;
        } else if ("3".equals(command)) {
            initTable(firstRows);
        } else {
            return false;
        }
        return true;
    }
}
