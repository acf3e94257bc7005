/*
 * Short group summary delivered with ImGroupListener.onInfoChange: group id, meta string and admin
 * uid list, all public and mutable.
 */
package com.aliyun.im.interaction;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * 群简要信息
 * groupId: 群组 id
 * groupMeta: 群组附加属性
 * adminList: 群组管理员列表
 */
public final class ImGroupInfoStatus {
    
    /**
     * Sets id and meta to empty strings but leaves adminList null, so getAdminList returns null on
     * a default-built instance.
     */
    public ImGroupInfoStatus() {
        this.groupId = "";
        this.groupMeta = "";
    }
    
    public ImGroupInfoStatus(
            @NonNull String groupId,
            @NonNull String groupMeta,
            @NonNull ArrayList<String> adminList) {
        this.groupId = groupId;
        this.groupMeta = groupMeta;
        // Keeps the caller's list reference rather than copying it.
        this.adminList = adminList;
    }

    @NonNull
    /**
     * 群组 id
     */
    public String groupId;

    @NonNull
    /**
     * 群组附加属性
     */
    public String groupMeta;

    @NonNull
    /**
     * 群组管理员列表
     */
    public ArrayList<String> adminList;

    public ArrayList<String> getAdminList() {
        return adminList;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupMeta() {
        return groupMeta;
    }

    @Override
    public String toString() {
        return "ImGroupInfoStatus{" +
                "groupId=" + groupId + "," + "groupMeta=" + groupMeta + "," + "adminList=" + adminList + "}";
    }

}
