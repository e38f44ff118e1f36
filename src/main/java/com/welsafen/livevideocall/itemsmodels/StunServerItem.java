/*
 * Holds one server entry from VideoCallUserItem's list: a url plus the unm and psw strings, with
 * no checks, so each may be null.
 */
package com.welsafen.livevideocall.itemsmodels;

public class StunServerItem {

    private String url;
    private String psw;
    private String unm;

    public String getPsw() {
        return psw;
    }

    public String getUnm() {
        return unm;
    }

    public String getUrl() {
        return url;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }

    public void setUnm(String unm) {
        this.unm = unm;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
