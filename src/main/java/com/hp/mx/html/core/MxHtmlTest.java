package com.hp.mx.html.core;

// SKELETON: signatures only, to be written.
public class MxHtmlTest {
    public void initTable(int rows) { throw new UnsupportedOperationException(); }
}
