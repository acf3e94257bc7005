/*
 * Returns recent group members as a user list together with an int total. Unlike the paged member
 * response, it has no page token and no hasMore flag.
 */
package com.aliyun.im.interaction;

import java.util.ArrayList;

public final class ImListRecentGroupUserRsp {
    
    public String groupId = "";

    /**
     * The constructor copies this as given, with no check against the list, so total and
     * userList.size() can differ.
     */
    public int total = 0;

    /**
     * Null until it is set, since it has no initializer.
     */
    public ArrayList<ImUser> userList;

    public ImListRecentGroupUserRsp() {
    }

    public ImListRecentGroupUserRsp(
            String groupId,
            int total,
            ArrayList<ImUser> userList) {
        this.groupId = groupId;
        this.total = total;
        this.userList = userList;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<ImUser> getUserList() {
        return userList;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("ImListRecentGroupUserRsp{")
                .append("groupId=")
                .append(groupId)
                .append(",")
                .append("total=")
                .append(total)
                .append(",")
                .append("userList=")
                .append(userList)
                .append("}")
                .toString();
    }
}
