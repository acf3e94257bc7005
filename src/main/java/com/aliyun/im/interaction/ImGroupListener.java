package com.aliyun.im.interaction;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * 群组监听器，接收服务端给予的回调。
 */
public interface ImGroupListener {
    /**
     * [回调] 退群
     * code 退群错误码
     */
    void onExit(
            @NonNull String groupId,
            int code);

    /**
     * [回调] 群组相关信息修改。
     * groupId: 群组 id
     * status: 群组简要信息
     */
    void onInfoChange(
            @NonNull String groupId,
            @NonNull ImGroupInfoStatus status);

    /**
     * [回调] 群组禁言变更。
     * groupId: 群组 id
     * status: 群组禁言状态
     */
    void onMuteChange(
            @NonNull String groupId,
            @NonNull ImGroupMuteStatus status);

    /**
     * [回调] 群组成员变更。
     *
     * @param groupId    群组 id
     * @param memberNum  群组成员总数
     * @param in 新加入成员
     * @param out 退出成员
     */
    default void onMemberChange(
            @NonNull String groupId,
            int memberNum,
            @NonNull ArrayList<ImUser> in,
            @NonNull ArrayList<ImUser> out) {}

    /**
     * Bridges the single-object callback to the four-argument form, which is empty by default, so
     * an implementation that overrides neither form ignores member changes. The long member count
     * is cast to int, so 2147483648 would arrive as -2147483648. pv and isBigGroup are dropped.
     */
    default void onMemberChange(ImGroupMemberChangeInfo changeInfo) {
        onMemberChange(changeInfo.getGroupId(), (int) changeInfo.getMemberCount(), changeInfo.getJoinUsers(), changeInfo.getLeaveUsers());
    }
}
