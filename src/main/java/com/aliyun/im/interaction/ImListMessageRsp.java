/*
 * Returns one page of messages for a group together with nextPageToken and hasMore. It has the
 * same shape as ImListHistoryMessageRsp.
 */
package com.aliyun.im.interaction;

import java.util.ArrayList;

public final class ImListMessageRsp {
    
    public String groupId = "";

    public long nextPageToken = 0L;

    public boolean hasMore = false;

    /**
     * Left null by the no-argument constructor because it has no initializer; the four-argument
     * constructor keeps the caller's list reference rather than copying it.
     */
    public ArrayList<ImMessage> messageList;

    public ImListMessageRsp() {
    }

    public ImListMessageRsp(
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
        // An empty list prints as messageList=[] and a null one as messageList=null, which tells
        // the two cases apart in logs.
        return new StringBuilder()
                .append("ImListMessageRsp{")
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
