package com.hp.mx.html.table;

import java.util.HashSet;
import java.util.Set;

/**
 * The selected rows of a table, kept by their stable row ids, so a selection follows its row
 * through sorting and paging.
 */
public class MxDefaultTableSelectionModel {

    private final Set<Object> selected = new HashSet<Object>();

    public boolean isSelected(Object rowId) {
        return selected.contains(rowId);
    }

    public void setSelected(Object rowId, boolean isSelected) {
        if (isSelected)
            selected.add(rowId);
        else
            selected.remove(rowId);
    }

    public void clear() {
        selected.clear();
    }
}
