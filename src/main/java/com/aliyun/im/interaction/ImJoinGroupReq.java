/*
 * Carries the group id for a join request in a public, mutable field, and toString renders it for
 * logs.
 */
package com.aliyun.im.interaction;

public final class ImJoinGroupReq {
    
    public String groupId = "";

    public ImJoinGroupReq() {
    }

    public ImJoinGroupReq(
            String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    @Override
    public String toString() {
        // With groupId "g1" this yields ImJoinGroupReq{groupId=g1}.
        return new StringBuilder()
                .append("ImJoinGroupReq{")
                .append("groupId=")
                .append(groupId)
                .append("}")
                .toString();
    }
}
