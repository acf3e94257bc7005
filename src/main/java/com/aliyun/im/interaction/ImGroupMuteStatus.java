/*
 * Mute state of one group: whether all members are muted, plus uid lists of individually muted
 * users and of a white list. It is delivered with ImGroupListener.onMuteChange and held in
 * ImGroupInfo.muteStatus; all fields are public and mutable.
 */
package com.aliyun.im.interaction;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * 群禁言状态
 * groupId: 群组 id
 * muteAll: 群组是否处于全员禁言状态
 * muteUserList: 禁言 uid 列表
 * whiteUserList: 白名单 uid 列表
 */
public final class ImGroupMuteStatus {
    
    /**
     * Gives an empty id and muteAll false but leaves both lists null, so getMuteUserList and
     * getWhiteUserList return null on a default-built instance.
     */
    public ImGroupMuteStatus() {
        this.groupId = "";
        this.muteAll = false;
    }
    
    public ImGroupMuteStatus(
            @NonNull String groupId,
            boolean muteAll,
            @NonNull ArrayList<String> muteUserList,
            @NonNull ArrayList<String> whiteUserList) {
        this.groupId = groupId;
        this.muteAll = muteAll;
        // Stores the passed lists themselves, so the caller and this object share them.
        this.muteUserList = muteUserList;
        this.whiteUserList = whiteUserList;
    }

    @NonNull
    /**
     * 群组 id
     */
    public String groupId;

    /**
     * 群组是否处于全员禁言状态
     */
    public boolean muteAll;

    @NonNull
    /**
     * 禁言 uid 列表
     */
    public ArrayList<String> muteUserList;

    @NonNull
    /**
     * 白名单 uid 列表
     */
    public ArrayList<String> whiteUserList;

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
        return "ImGroupMuteStatus{" +
                "groupId=" + groupId + "," + "muteAll=" + muteAll + "," + "muteUserList=" + muteUserList + "," + "whiteUserList=" + whiteUserList + "}";
    }

}
