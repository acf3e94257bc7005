/*
 * Full group description: id, name, meta, creation time, owner uid, admin list, optional
 * statistics and mute status, and a super-group flag. All fields except the flag are public and
 * mutable; the flag is set only by the full constructor and read through isBigGroup.
 * ImGroupStatistics and ImGroupMuteStatus are held as references, so toString prints them through
 * their own toString.
 */
package com.aliyun.im.interaction;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * 群信息
 * groupId: 群组 id
 * groupName: 群组名称
 * groupMeta: 群组附加属性。
 * createTime: 群组创建时间
 * creator: 群主 uid
 * admins: 管理员 uid 列表
 * statistics: 群组统计
 * muteStatus: 群组禁言状态
 * 是否是超级群
 */
public final class ImGroupInfo {
    
    /**
     * Fills the strings with empty values and createTime with 0 but leaves admins, statistics and
     * muteStatus null, so readers of a default-built instance must null-check those three.
     */
    public ImGroupInfo() {
        this.groupId = "";
        this.groupName = "";
        this.groupMeta = "";
        this.createTime = 0L;
        this.creator = "";
        mIsBigGroup = false;
    }
    
    public ImGroupInfo(
            @NonNull String groupId,
            @NonNull String groupName,
            @NonNull String groupMeta,
            long createTime,
            @NonNull String creator,
            @NonNull ArrayList<String> admins,
            @Nullable ImGroupStatistics statistics,
            @Nullable ImGroupMuteStatus muteStatus,
        boolean isBigGroup) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupMeta = groupMeta;
        this.createTime = createTime;
        this.creator = creator;
        // Keeps the caller's list reference, so later changes to that list show through getAdmins.
        this.admins = admins;
        this.statistics = statistics;
        this.muteStatus = muteStatus;
        this.mIsBigGroup = isBigGroup;
    }

    @NonNull
    /**
     * 群组 id
     */
    public String groupId;

    @NonNull
    /**
     * 群组名称
     */
    public String groupName;

    @NonNull
    /**
     * 附加属性
     */
    public String groupMeta;

    /**
     * Stored exactly as supplied, with no unit conversion; 0 when built without arguments.
     */
    public long createTime;

    @NonNull
    /**
     * 群主信息
     */
    public String creator;

    @NonNull
    /**
     * 管理员列表
     */
    public ArrayList<String> admins;

    /**
     * May be null even after the full constructor, which accepts null here.
     */
    @Nullable
    public ImGroupStatistics statistics;

    /**
     * Like statistics, may be null from either constructor.
     */
    @Nullable
    /**
     * 禁言信息
     */
    public ImGroupMuteStatus muteStatus;

    /**
     * 是否是超级群
     */
    private boolean mIsBigGroup;

    public ArrayList<String> getAdmins() {
        return admins;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupMeta() {
        return groupMeta;
    }

    public String getGroupName() {
        return groupName;
    }

    public ImGroupMuteStatus getMuteStatus() {
        return muteStatus;
    }

    public ImGroupStatistics getStatistics() {
        return statistics;
    }

    /**
     * 是否是超级群
     */
    public boolean isBigGroup() {
        return mIsBigGroup;
    }

    @Override
    public String toString() {
        // Nested objects are appended through their toString, or as the text null when absent.
        return "ImGroupInfo{" +
                "groupId=" + groupId + "," + "groupName=" + groupName + "," + "groupMeta=" + groupMeta + "," + "createTime=" + createTime + "," + "creator=" + creator + "," + "admins=" + admins + "," + "statistics=" + statistics + "," + "muteStatus=" + muteStatus + "," + "isBigGroup=" + mIsBigGroup + "}";
    }

}
