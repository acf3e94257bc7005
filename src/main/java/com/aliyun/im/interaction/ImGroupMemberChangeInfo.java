/*
 * Member-change event payload: group id, member count, pv, users who joined and left, and a
 * super-group flag, read-only after construction. ImGroupListener's default
 * onMemberChange(ImGroupMemberChangeInfo) unpacks it into the four-argument form, casting the long
 * count to int and dropping pv and the flag; a count of 2147483648 would arrive there as
 * -2147483648.
 */
package com.aliyun.im.interaction;

import java.util.ArrayList;

/**
 * 成员信息变更
 */
public final class ImGroupMemberChangeInfo {

    /**
     * Leaves every field at its Java default: null id and lists, zero counts, false flag.
     */
    public ImGroupMemberChangeInfo() {

    }

    public ImGroupMemberChangeInfo(String groupId, long memberCount, long pv, ArrayList<ImUser> joinUsers, ArrayList<ImUser> leaveUsers, boolean isBigGroup) {
        mGroupId = groupId;
        mMemberCount = memberCount;
        mPV = pv;
        // Keeps the given list references as they are, without copying.
        mJoinUsers = joinUsers;
        mLeaveUsers = leaveUsers;
        mIsBigGroup = isBigGroup;
    }

    /**
     * 群组id
     */
    private String mGroupId;

    /**
     * 群成员数
     */
    private long mMemberCount;

    /**
     * 群组 pv
     */
    private long mPV;

    /**
     * 新加入成员
     */
    private ArrayList<ImUser> mJoinUsers;

    /**
     * 退出成员
     */
    private ArrayList<ImUser> mLeaveUsers;

    /**
     * 是否是超级群
     */
    private boolean mIsBigGroup;

    /**
     * 群组id
     */
    public String getGroupId() {
        return mGroupId;
    }

    /**
     * 群成员数
     */
    public long getMemberCount() {
        return mMemberCount;
    }

    /**
     * 群组 pv
     */
    public long getPV() {
        return mPV;
    }

    /**
     * 新加入成员
     */
    public ArrayList<ImUser> getJoinUsers() {
        return mJoinUsers;
    }

    /**
     * 退出成员
     */
    public ArrayList<ImUser> getLeaveUsers() {
        return mLeaveUsers;
    }

    /**
     * 是否是超级群
     */
    public boolean isBigGroup() {
        return mIsBigGroup;
    }


}
