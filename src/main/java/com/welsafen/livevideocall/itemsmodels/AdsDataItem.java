/*
 * Plain mutable holder for one record of app and ad settings: a title and id, a package name,
 * several link strings, four ad-unit strings and two integers. Each field is read and written only
 * through its own getter and setter pair, with no logic or validation. Any string may be null, and
 * the two ints stay zero until set. AdsItem holds one instance of it as its data payload.
 */
package com.welsafen.livevideocall.itemsmodels;

public class AdsDataItem {

    private String title;
    private String id;
    private String package_name;
    private String developer_acc_link;
    private String samsung_developer_acc_link;
    private String privacy_policy_link;
    private String add_native;
    private String add_banner;
    private String add_rectangle;
    private String full_screen;
    /**
     * Primitive ints, so a missing key leaves 0 rather than null, and callers cannot tell an
     * absent value from a real zero.
     */
    private int app_version;
    private int app_call;

    public String getAdd_banner() {
        return add_banner;
    }

    public String getAdd_native() {
        return add_native;
    }

    public String getAdd_rectangle() {
        return add_rectangle;
    }

    public int getApp_call() {
        return app_call;
    }

    public int getApp_version() {
        return app_version;
    }

    public String getDeveloper_acc_link() {
        return developer_acc_link;
    }

    public String getFull_screen() {
        return full_screen;
    }

    public String getId() {
        return id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPrivacy_policy_link() {
        return privacy_policy_link;
    }

    public String getSamsung_developer_acc_link() {
        return samsung_developer_acc_link;
    }

    public String getTitle() {
        return title;
    }

    public void setAdd_banner(String add_banner) {
        this.add_banner = add_banner;
    }

    public void setAdd_native(String add_native) {
        this.add_native = add_native;
    }

    public void setAdd_rectangle(String add_rectangle) {
        this.add_rectangle = add_rectangle;
    }

    public void setApp_call(int app_call) {
        this.app_call = app_call;
    }

    public void setApp_version(int app_version) {
        this.app_version = app_version;
    }

    public void setDeveloper_acc_link(String developer_acc_link) {
        this.developer_acc_link = developer_acc_link;
    }

    public void setFull_screen(String full_screen) {
        this.full_screen = full_screen;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPrivacy_policy_link(String privacy_policy_link) {
        this.privacy_policy_link = privacy_policy_link;
    }

    public void setSamsung_developer_acc_link(String samsung_developer_acc_link) {
        this.samsung_developer_acc_link = samsung_developer_acc_link;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
