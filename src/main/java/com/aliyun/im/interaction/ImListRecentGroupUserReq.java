/*
 * Carries only the group id for a recent-member query; the field is public and starts as the empty
 * string.
 */
package com.aliyun.im.interaction;

public final class ImListRecentGroupUserReq {
    
    public String groupId = "";

    public ImListRecentGroupUserReq() {
    }

    public ImListRecentGroupUserReq(
            String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    @Override
    public String toString() {
        // With groupId "g1" this gives ImListRecentGroupUserReq{groupId=g1}.
        return new StringBuilder()
                .append("ImListRecentGroupUserReq{")
                .append("groupId=")
                .append(groupId)
                .append("}")
                .toString();
    }
}
