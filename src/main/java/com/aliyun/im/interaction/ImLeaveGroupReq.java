/*
 * Carries the group id for a leave request as a public, mutable field that defaults to the empty
 * string when built with the no-argument constructor.
 */
package com.aliyun.im.interaction;

public final class ImLeaveGroupReq {
    
    public String groupId = "";

    public ImLeaveGroupReq() {
    }

    public ImLeaveGroupReq(
            String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    @Override
    public String toString() {
        // With groupId "g1" this gives ImLeaveGroupReq{groupId=g1}.
        return new StringBuilder()
                .append("ImLeaveGroupReq{")
                .append("groupId=")
                .append(groupId)
                .append("}")
                .toString();
    }
}
