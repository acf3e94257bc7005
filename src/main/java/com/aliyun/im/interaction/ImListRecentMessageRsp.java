/*
 * Returns the recent messages of a group as an ArrayList of ImMessage. Unlike the list and history
 * responses, it has no paging fields.
 */
package com.aliyun.im.interaction;

import java.util.ArrayList;

public final class ImListRecentMessageRsp {
    
    public String groupId = "";

    /**
     * No initializer, so it is null after the no-argument constructor; the two-argument
     * constructor stores the caller's list itself.
     */
    public ArrayList<ImMessage> messageList;

    public ImListRecentMessageRsp() {
    }

    public ImListRecentMessageRsp(
            String groupId,
            ArrayList<ImMessage> messageList) {
        this.groupId = groupId;
        this.messageList = messageList;
    }

    public String getGroupId() {
        return groupId;
    }

    public ArrayList<ImMessage> getMessageList() {
        return messageList;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("ImListRecentMessageRsp{")
                .append("groupId=")
                .append(groupId)
                .append(",")
                .append("messageList=")
                .append(messageList)
                .append("}")
                .toString();
    }
}
