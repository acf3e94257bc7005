/*
 * Carries the group ID for a request that mutes everyone in a group, as a plain mutable holder
 * whose groupId starts as an empty string.
 */
package com.aliyun.im.interaction;

/**
 * 全员禁言。
 */
public final class ImMuteAllReq {
    /**
     * 群 ID。
     */
    public String groupId = "";

    public ImMuteAllReq() {
    }

    public ImMuteAllReq(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return this.groupId;
    }

    @Override
    public String toString() {
        return "ImMuteAllReq{" +
                "groupId=" + groupId +
                "}";
    }
}
