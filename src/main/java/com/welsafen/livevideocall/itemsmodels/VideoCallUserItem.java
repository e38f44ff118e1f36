/*
 * Mutable holder for one call-room record: a user id, a room id and status, names and device ids
 * for two users, a block flag, a count, a demo video string, an integer app_call and a list of
 * StunServerItem entries. Every field is read and written only through its getter and setter, with
 * no validation or derived values. Unset strings and the list stay null, and the numbers and the
 * flag stay zero or false.
 */
package com.welsafen.livevideocall.itemsmodels;

import java.util.ArrayList;

public class VideoCallUserItem {
    private String user_id;
    private String room_id;
    private String user1_name;
    private String user1_device_id;
    private String user2_name;
    private String user2_device_id;
    private boolean block_status;
    /**
     * Kept as a free string, so nothing here limits which status values can appear.
     */
    private String room_status;
    private int video_count;
    private String demo_video;
    private int app_call;
    /**
     * The getter returns this same list object, not a copy, so any change a caller makes to it
     * shows up here too.
     */
    private ArrayList<StunServerItem> stun_server;

    public int getApp_call() {
        return app_call;
    }

    public String getDemo_video() {
        return demo_video;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getRoom_status() {
        return room_status;
    }

    public ArrayList<StunServerItem> getStun_server() {
        return stun_server;
    }

    public String getUser1_device_id() {
        return user1_device_id;
    }

    public String getUser1_name() {
        return user1_name;
    }

    public String getUser2_device_id() {
        return user2_device_id;
    }

    public String getUser2_name() {
        return user2_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getVideo_count() {
        return video_count;
    }

    public boolean isBlock_status() {
        return block_status;
    }

    public void setApp_call(int app_call) {
        this.app_call = app_call;
    }

    public void setBlock_status(boolean block_status) {
        this.block_status = block_status;
    }

    public void setDemo_video(String demo_video) {
        this.demo_video = demo_video;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setRoom_status(String room_status) {
        this.room_status = room_status;
    }

    public void setStun_server(ArrayList<StunServerItem> stun_server) {
        this.stun_server = stun_server;
    }

    public void setUser1_device_id(String user1_device_id) {
        this.user1_device_id = user1_device_id;
    }

    public void setUser1_name(String user1_name) {
        this.user1_name = user1_name;
    }

    public void setUser2_device_id(String user2_device_id) {
        this.user2_device_id = user2_device_id;
    }

    public void setUser2_name(String user2_name) {
        this.user2_name = user2_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVideo_count(int video_count) {
        this.video_count = video_count;
    }
}
