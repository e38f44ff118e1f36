package com.welsafen.livevideocall.itemsmodels;

import j.j.e.b0.b;

public class AdsItem {

    @b("status")
    private boolean status;

    @b("data")
    private AdsDataItem dataModel=null;


    public AdsDataItem getDataModel() {
        return dataModel;
    }

    public boolean isStatus() {
        return status;
    }

    public void setDataModel(AdsDataItem dataModel) {
        this.dataModel = dataModel;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

}
