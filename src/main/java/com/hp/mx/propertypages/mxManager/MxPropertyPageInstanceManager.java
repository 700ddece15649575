package com.hp.mx.propertypages.mxManager;

// SKELETON: signatures only, to be written.
public class MxPropertyPageInstanceManager {
    public MxPropertyPageInstance getPropertyPageInstance(String timeStamp) { throw new UnsupportedOperationException(); }
}
