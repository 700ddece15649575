package com.hp.mx.html.table;

// SKELETON: signatures only, to be written.
public class AttributeValueTable {
    public AttributeValueTable(java.util.Locale l, int columns) { throw new UnsupportedOperationException(); }
    public void setItems(java.util.Map items) { throw new UnsupportedOperationException(); }
    public String getHTML() { throw new UnsupportedOperationException(); }
}
