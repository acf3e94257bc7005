/*
 * Carries one page of group members back: the group id, a nextPageToken and a hasMore flag next to
 * the users, held as an ArrayList.
 */
package com.aliyun.im.interaction;

import java.util.ArrayList;

public final class ImListGroupUserRsp {
    
    public String groupId = "";

    public long nextPageToken = 0L;

    public boolean hasMore = false;

    /**
     * Unlike the other fields this one has no initializer, so it is null after the no-argument
     * constructor and toString then prints userList=null.
     */
    public ArrayList<ImUser> userList;

    public ImListGroupUserRsp() {
    }

    public ImListGroupUserRsp(
            String groupId,
            long nextPageToken,
            boolean hasMore,
            ArrayList<ImUser> userList) {
        this.groupId = groupId;
        this.nextPageToken = nextPageToken;
        this.hasMore = hasMore;
        // Stores the caller's list reference, not a copy, so later changes to that list show
        // through getUserList.
        this.userList = userList;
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

    public ArrayList<ImUser> getUserList() {
        return userList;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("ImListGroupUserRsp{")
                .append("groupId=")
                .append(groupId)
                .append(",")
                .append("nextPageToken=")
                .append(nextPageToken)
                .append(",")
                .append("hasMore=")
                .append(hasMore)
                .append(",")
                .append("userList=")
                .append(userList)
                .append("}")
                .toString();
    }
}
