package com.hp.mx.propertypages.mxManager;

import com.hp.mx.propertypages.Presentation.MxPropertyTabModel;

/**
 * One opening of the property pages of a system: the system's data, its page manager and its tabs.
 */
public class MxPropertyPageInstance {

    private final SyncBean syncBean;
    private final mxPageManager pageManager = new mxPageManager();
    private final MxPropertyTabModel tabModel = new MxPropertyTabModel();

    public MxPropertyPageInstance(SyncBean syncBean) {
        this.syncBean = syncBean;
    }

    public SyncBean getSyncBean() {
        return syncBean;
    }

    public mxPageManager getPageManagerBean() {
        return pageManager;
    }

    public MxPropertyTabModel getTabModel() {
        return tabModel;
    }
}
