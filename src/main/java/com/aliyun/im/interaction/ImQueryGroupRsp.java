/*
 * Wraps the ImGroupInfo returned by a group query; unlike the request types, groupInfo has no
 * default and stays null after the no-argument constructor.
 */
package com.aliyun.im.interaction;

/**
 * 查询群信息返回。
 */
public final class ImQueryGroupRsp {
    /**
     * 群信息。
     */
    public ImGroupInfo groupInfo;

    public ImQueryGroupRsp() {
    }

    public ImQueryGroupRsp(ImGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public ImGroupInfo getGroupInfo() {
        return this.groupInfo;
    }

    @Override
    public String toString() {
        return "ImQueryGroupRsp{" +
                "groupInfo=" + groupInfo +
                "}";
    }
}
