/*
 * Holds a group ID and a list of user IDs for a request that mutes those users in that group; the
 * defaults are an empty string and an empty list.
 */
package com.aliyun.im.interaction;

import java.util.ArrayList;

/**
 * 禁言用户。
 */
public final class ImMuteUserReq {
    /**
     * 群 ID。
     */
    public String groupId = "";

    /**
     * 用户 ID 列表。
     */
    public ArrayList<String> userList = new ArrayList<>();

    public ImMuteUserReq() {
    }

    public ImMuteUserReq(String groupId,
                         ArrayList<String> userList) {
        this.groupId = groupId;
        // The list is stored by reference, so the caller's later edits to it show through
        // getUserList and toString.
        this.userList = userList;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public ArrayList<String> getUserList() {
        return this.userList;
    }

    @Override
    public String toString() {
        return "ImMuteUserReq{" +
                "groupId=" + groupId + "," +
                "userList=" + userList +
                "}";
    }
}
