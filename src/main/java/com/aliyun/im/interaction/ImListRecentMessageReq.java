/*
 * Names the group for a recent-message query in a single public field that defaults to the empty
 * string.
 */
package com.aliyun.im.interaction;

public final class ImListRecentMessageReq {
    
    public String groupId = "";

    public ImListRecentMessageReq() {
    }

    public ImListRecentMessageReq(
            String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    @Override
    public String toString() {
        // With groupId "g1" this yields ImListRecentMessageReq{groupId=g1}.
        return new StringBuilder()
                .append("ImListRecentMessageReq{")
                .append("groupId=")
                .append(groupId)
                .append("}")
                .toString();
    }
}
