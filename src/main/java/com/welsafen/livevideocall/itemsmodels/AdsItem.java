/*
 * Top-level response shape: Gson binds the status and data keys to a flag and one AdsDataItem.
 */
package com.welsafen.livevideocall.itemsmodels;

import com.google.gson.annotations.SerializedName;

public class AdsItem {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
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
