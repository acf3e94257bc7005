/*
 * Reports a group's mute state as a muteAll flag plus two lists of user id strings, muteUserList
 * and whiteUserList. The fields are public, both lists are stored by reference, and the getters
 * hand them back unchanged.
 */
package com.aliyun.im.interaction;

import java.util.ArrayList;

public final class ImListMuteUsersRsp {
    
    public String groupId = "";

    public boolean muteAll = false;

    /**
     * Neither list has an initializer, so both are null after the no-argument constructor.
     */
    public ArrayList<String> muteUserList;

    public ArrayList<String> whiteUserList;

    public ImListMuteUsersRsp() {
    }

    public ImListMuteUsersRsp(
            String groupId,
            boolean muteAll,
            ArrayList<String> muteUserList,
            ArrayList<String> whiteUserList) {
        this.groupId = groupId;
        this.muteAll = muteAll;
        this.muteUserList = muteUserList;
        this.whiteUserList = whiteUserList;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean getMuteAll() {
        return muteAll;
    }

    public ArrayList<String> getMuteUserList() {
        return muteUserList;
    }

    public ArrayList<String> getWhiteUserList() {
        return whiteUserList;
    }

    @Override
    public String toString() {
        // For muteAll true and a mute list of u1 and u2, this prints
        // muteAll=true,muteUserList=[u1, u2], using ArrayList's bracketed form.
        return new StringBuilder()
                .append("ImListMuteUsersRsp{")
                .append("groupId=")
                .append(groupId)
                .append(",")
                .append("muteAll=")
                .append(muteAll)
                .append(",")
                .append("muteUserList=")
                .append(muteUserList)
                .append(",")
                .append("whiteUserList=")
                .append(whiteUserList)
                .append("}")
                .toString();
    }
}
