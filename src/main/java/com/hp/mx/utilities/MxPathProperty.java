package com.hp.mx.utilities;

// SKELETON: signatures only, to be written.
public class MxPathProperty {
    public static java.io.File getExpandedFilePath(String property, String path) { throw new UnsupportedOperationException(); }
}
