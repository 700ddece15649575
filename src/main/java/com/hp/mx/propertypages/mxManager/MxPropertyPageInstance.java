package com.hp.mx.propertypages.mxManager;

// SKELETON: signatures only, to be written.
public class MxPropertyPageInstance {
    public SyncBean getSyncBean() { throw new UnsupportedOperationException(); }
    public mxPageManager getPageManagerBean() { throw new UnsupportedOperationException(); }
    public com.hp.mx.propertypages.Presentation.MxPropertyTabModel getTabModel() { throw new UnsupportedOperationException(); }
}
