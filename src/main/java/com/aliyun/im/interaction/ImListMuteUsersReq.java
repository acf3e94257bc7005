/*
 * Names the group whose mute settings are requested. The single public field defaults to the empty
 * string, and toString prints it.
 */
package com.aliyun.im.interaction;

public final class ImListMuteUsersReq {
    
    public String groupId = "";

    public ImListMuteUsersReq() {
    }

    public ImListMuteUsersReq(
            String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    @Override
    public String toString() {
        // With groupId "g1" this yields ImListMuteUsersReq{groupId=g1}.
        return new StringBuilder()
                .append("ImListMuteUsersReq{")
                .append("groupId=")
                .append(groupId)
                .append("}")
                .toString();
    }
}
