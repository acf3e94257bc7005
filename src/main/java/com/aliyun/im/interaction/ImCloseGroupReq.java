/*
 * Request value carrying the id of the group to dissolve; ImGroupInterface.closeGroup takes it
 * together with an optional ImSdkCallback.
 */
package com.aliyun.im.interaction;

import androidx.annotation.NonNull;

/**
 * 关闭群组请求
 * groupId 群组 id
 */
public final class ImCloseGroupReq {
    
    /**
     * Starts with an empty groupId rather than null, so getGroupId and toString see a string until
     * a caller reassigns the public field.
     */
    public ImCloseGroupReq() {
        this.groupId = "";
    }
    
    public ImCloseGroupReq(
            @NonNull String groupId) {
        this.groupId = groupId;
    }

    @NonNull
    /**
     * 群组 id
     */
    public String groupId;

    public String getGroupId() {
        return groupId;
    }

    @Override
    public String toString() {
        return "ImCloseGroupReq{" +
                "groupId=" + groupId + "}";
    }

}
