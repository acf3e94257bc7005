/*
 * Carries the group ID of a group-information query, as a plain mutable holder whose groupId
 * starts as an empty string.
 */
package com.aliyun.im.interaction;

/**
 * 查询群信息。
 */
public final class ImQueryGroupReq {
    /**
     * 群 ID。
     */
    public String groupId = "";

    public ImQueryGroupReq() {
    }

    public ImQueryGroupReq(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return this.groupId;
    }

    @Override
    public String toString() {
        return "ImQueryGroupReq{" +
                "groupId=" + groupId +
                "}";
    }
}
