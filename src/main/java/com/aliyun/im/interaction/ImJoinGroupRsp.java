/*
 * Holds the ImGroupInfo returned for a join. The public field starts null and stays null unless
 * the constructor or a caller sets it.
 */
package com.aliyun.im.interaction;

public final class ImJoinGroupRsp {
    
    public ImGroupInfo groupInfo = null;

    public ImJoinGroupRsp() {
    }

    public ImJoinGroupRsp(
            ImGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public ImGroupInfo getGroupInfo() {
        return groupInfo;
    }

    @Override
    public String toString() {
        // A null groupInfo prints as groupInfo=null, because StringBuilder.append renders a null
        // reference that way.
        return new StringBuilder()
                .append("ImJoinGroupRsp{")
                .append("groupInfo=")
                .append(groupInfo)
                .append("}")
                .toString();
    }
}
