/*
 * Request value for ImGroupInterface.createGroup, holding the wanted group id, display name and
 * free-form meta string; the reply arrives as an ImCreateGroupRsp through the value callback
 * passed alongside it. All three fields are public and mutable, so the getters and toString report
 * whatever was last assigned.
 */
package com.aliyun.im.interaction;

import androidx.annotation.NonNull;

/**
 * 群组创建请求
 * groupId: 群组 id
 * groupName: 群组名称
 * groupMeta: 附加属性
 */
public final class ImCreateGroupReq {
    
    /**
     * Sets all three fields to empty strings, so none of them starts out null.
     */
    public ImCreateGroupReq() {
        this.groupId = "";
        this.groupName = "";
        this.groupMeta = "";
    }
    
    /**
     * Stores the three strings as given, with no trimming or validation.
     */
    public ImCreateGroupReq(
            @NonNull String groupId,
            @NonNull String groupName,
            @NonNull String groupMeta) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupMeta = groupMeta;
    }

    @NonNull
    /**
     * 群组 id
     */
    public String groupId;

    @NonNull
    /**
     * 群组名称
     */
    public String groupName;

    @NonNull
    /**
     * 附加属性
     */
    public String groupMeta;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupMeta() {
        return groupMeta;
    }

    public String getGroupName() {
        return groupName;
    }

    @Override
    public String toString() {
        return "ImCreateGroupReq{" +
                "groupId=" + groupId + "," + "groupName=" + groupName + "," + "groupMeta=" + groupMeta + "}";
    }

}
