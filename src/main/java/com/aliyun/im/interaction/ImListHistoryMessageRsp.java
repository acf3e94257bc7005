/*
 * Returns a page of history messages for a group, with nextPageToken and hasMore beside the
 * message list. The fields are public, and the getters return them unchanged.
 */
package com.aliyun.im.interaction;

import java.util.ArrayList;

public final class ImListHistoryMessageRsp {
    
    public String groupId = "";

    public long nextPageToken = 0L;

    public boolean hasMore = false;

    /**
     * Has no initializer, so the no-argument constructor leaves it null and callers must check
     * before iterating.
     */
    public ArrayList<ImMessage> messageList;

    public ImListHistoryMessageRsp() {
    }

    public ImListHistoryMessageRsp(
            String groupId,
            long nextPageToken,
            boolean hasMore,
            ArrayList<ImMessage> messageList) {
        this.groupId = groupId;
        this.nextPageToken = nextPageToken;
        this.hasMore = hasMore;
        this.messageList = messageList;
    }

    public String getGroupId() {
        return groupId;
    }

    public long getNextPageToken() {
        return nextPageToken;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public ArrayList<ImMessage> getMessageList() {
        return messageList;
    }

    @Override
    public String toString() {
        // The list is rendered by ArrayList's toString, which wraps each ImMessage's own toString
        // output in square brackets, separated by commas.
        return new StringBuilder()
                .append("ImListHistoryMessageRsp{")
                .append("groupId=")
                .append(groupId)
                .append(",")
                .append("nextPageToken=")
                .append(nextPageToken)
                .append(",")
                .append("hasMore=")
                .append(hasMore)
                .append(",")
                .append("messageList=")
                .append(messageList)
                .append("}")
                .toString();
    }
}
