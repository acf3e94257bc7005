/*
 * Implements the group interface by passing each request straight to the SDK group manager taken
 * from imInterface. Each caller callback is wrapped in a per-operation adapter that routes the
 * outcome through dispatch.CallbackDispatcher. Listeners never reach the SDK directly: each one is
 * mapped through listenerMap to a GroupListenerAdapter, and removal looks up that same adapter so
 * the SDK gets back the instance it registered. ImSdkClient.getGroupManager sets both fields, and
 * builds listenerMap with a loader bound to this manager, before handing the manager out; both
 * must be set before any method runs.
 */
package app.im;

import com.aliyun.im.AliVCIMGroupInterface;
import com.aliyun.im.interaction.ImCancelMuteAllReq;
import com.aliyun.im.interaction.ImCancelMuteUserReq;
import com.aliyun.im.interaction.ImCloseGroupReq;
import com.aliyun.im.interaction.ImCreateGroupReq;
import com.aliyun.im.interaction.ImCreateGroupRsp;
import com.aliyun.im.interaction.ImGroupInfoStatus;
import com.aliyun.im.interaction.ImGroupListener;
import com.aliyun.im.interaction.ImGroupMemberChangeInfo;
import com.aliyun.im.interaction.ImGroupMuteStatus;
import com.aliyun.im.interaction.ImInterface;
import com.aliyun.im.interaction.ImJoinGroupReq;
import com.aliyun.im.interaction.ImJoinGroupRsp;
import com.aliyun.im.interaction.ImLeaveGroupReq;
import com.aliyun.im.interaction.ImListGroupUserReq;
import com.aliyun.im.interaction.ImListGroupUserRsp;
import com.aliyun.im.interaction.ImListMuteUsersReq;
import com.aliyun.im.interaction.ImListMuteUsersRsp;
import com.aliyun.im.interaction.ImListRecentGroupUserReq;
import com.aliyun.im.interaction.ImListRecentGroupUserRsp;
import com.aliyun.im.interaction.ImModifyGroupReq;
import com.aliyun.im.interaction.ImMuteAllReq;
import com.aliyun.im.interaction.ImMuteUserReq;
import com.aliyun.im.interaction.ImQueryGroupReq;
import com.aliyun.im.interaction.ImQueryGroupRsp;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.ImUser;

import java.util.ArrayList;

public final class GroupManager implements AliVCIMGroupInterface {
    /**
     * The SDK entry point; getGroupManager() is called on it for every request instead of being
     * cached here.
     */
    public ImInterface imInterface;
    /**
     * Maps each user listener to its adapter; the loader installed by ImSdkClient builds an
     * adapter whose listener field is that user listener.
     */
    public LoadingCache<ImGroupListener, GroupListenerAdapter> listenerMap;

    @Override
    public final void addGroupListener(ImGroupListener listener) {
        // A null listener is ignored rather than mapped to an adapter.
        if (listener == null) {
            return;
        }
        // The adapter is taken from the map rather than built fresh, so removeGroupListener can
        // later find this exact adapter in listenerMap.cache.
        GroupListenerAdapter adapter = this.listenerMap.get(listener);
        this.imInterface.getGroupManager().addGroupListener(adapter);
    }

    @Override
    public final void cancelMuteAll(ImCancelMuteAllReq req, ImSdkCallback callback) {
        // The SDK reports to the wrapper, and the wrapper hands the outcome plus the caller's
        // callback to dispatch.CallbackDispatcher; the remaining operations follow the same
        // pattern.
        CancelMuteAllCallback cancelMuteAllCallback = new CancelMuteAllCallback(callback);
        this.imInterface.getGroupManager().cancelMuteAll(req, cancelMuteAllCallback);
    }

    @Override
    public final void cancelMuteUser(ImCancelMuteUserReq req, ImSdkCallback callback) {
        CancelMuteUserCallback cancelMuteUserCallback = new CancelMuteUserCallback(callback);
        this.imInterface.getGroupManager().cancelMuteUser(req, cancelMuteUserCallback);
    }

    @Override
    public final void closeGroup(ImCloseGroupReq req, ImSdkCallback callback) {
        CloseGroupCallback closeGroupCallback = new CloseGroupCallback(callback);
        this.imInterface.getGroupManager().closeGroup(req, closeGroupCallback);
    }

    @Override
    public final void createGroup(ImCreateGroupReq req, ImSdkValueCallback<ImCreateGroupRsp> callback) {
        // The typed callback goes into the wrapper's raw field; the wrapper casts the SDK result
        // to ImCreateGroupRsp before dispatching it.
        CreateGroupCallback createGroupCallback = new CreateGroupCallback(callback);
        this.imInterface.getGroupManager().createGroup(req, createGroupCallback);
    }

    @Override
    public final void joinGroup(ImJoinGroupReq req, ImSdkValueCallback<ImJoinGroupRsp> callback) {
        // The response is cast to ImJoinGroupRsp inside JoinGroupCallback before it is dispatched.
        JoinGroupCallback joinGroupCallback = new JoinGroupCallback(callback);
        this.imInterface.getGroupManager().joinGroup(req, joinGroupCallback);
    }

    @Override
    public final void leaveGroup(ImLeaveGroupReq req, ImSdkCallback callback) {
        LeaveGroupCallback leaveGroupCallback = new LeaveGroupCallback(callback);
        this.imInterface.getGroupManager().leaveGroup(req, leaveGroupCallback);
    }

    @Override
    public final void listGroupUser(ImListGroupUserReq req, ImSdkValueCallback<ImListGroupUserRsp> callback) {
        // As with the other value operations, the wrapper casts the result to the matching
        // response type before dispatching it.
        ListGroupUserCallback userCallback = new ListGroupUserCallback(callback);
        this.imInterface.getGroupManager().listGroupUser(req, userCallback);
    }

    @Override
    public final void listMuteUsers(ImListMuteUsersReq req, ImSdkValueCallback<ImListMuteUsersRsp> callback) {
        ListMuteUsersCallback muteUsersCallback = new ListMuteUsersCallback(callback);
        this.imInterface.getGroupManager().listMuteUsers(req, muteUsersCallback);
    }

    @Override
    public final void listRecentGroupUser(ImListRecentGroupUserReq req, ImSdkValueCallback<ImListRecentGroupUserRsp> callback) {
        ListRecentGroupUserCallback userCallback = new ListRecentGroupUserCallback(callback);
        this.imInterface.getGroupManager().listRecentGroupUser(req, userCallback);
    }

    @Override
    public final void modifyGroup(ImModifyGroupReq req, ImSdkCallback callback) {
        ModifyGroupCallback modifyGroupCallback = new ModifyGroupCallback(callback);
        this.imInterface.getGroupManager().modifyGroup(req, modifyGroupCallback);
    }

    @Override
    public final void muteAll(ImMuteAllReq req, ImSdkCallback callback) {
        MuteAllCallback muteAllCallback = new MuteAllCallback(callback);
        this.imInterface.getGroupManager().muteAll(req, muteAllCallback);
    }

    @Override
    public final void muteUser(ImMuteUserReq req, ImSdkCallback callback) {
        MuteUserCallback muteUserCallback = new MuteUserCallback(callback);
        this.imInterface.getGroupManager().muteUser(req, muteUserCallback);
    }

    @Override
    public final void queryGroup(ImQueryGroupReq req, ImSdkValueCallback<ImQueryGroupRsp> callback) {
        QueryGroupCallback queryGroupCallback = new QueryGroupCallback(callback);
        this.imInterface.getGroupManager().queryGroup(req, queryGroupCallback);
    }

    @Override
    public final void removeGroupListener(ImGroupListener listener) {
        if (listener == null) {
            return;
        }
        // Removing the entry instead of just reading it means a second removal of the same
        // listener finds nothing and stops at the next check. A listener that was never added also
        // stops there without any SDK call.
        GroupListenerAdapter groupListenerAdapter = this.listenerMap.cache.remove(listener);
        if (groupListenerAdapter == null) {
            return;
        }
        // The SDK receives the same adapter instance that addGroupListener registered.
        this.imInterface.getGroupManager().removeGroupListener(groupListenerAdapter);
    }

    // Wraps a user group listener and forwards every event on the main thread.
    public final class GroupListenerAdapter implements ImGroupListener {
        /**
         * The user's listener. Each event checks it before posting, and the posted code reads it
         * again when it runs.
         */
        public ImGroupListener listener;

        @Override
        public final void onMemberChange(String groupId, int count, ArrayList<ImUser> added, ArrayList<ImUser> removed) {
            // This check only avoids posting when no listener is set; MemberChangeTask repeats the
            // check when it runs.
            if (this.listener != null) {
                // This four-argument overload posts a MemberChangeTask rather than a lambda; the
                // task holds this adapter and reads its listener field when it runs.
                dispatch.MainThreadDispatcher.post(new MemberChangeTask(this, groupId, count, added, removed));
            }
        }

        @Override
        public final void onExit(String groupId, int code) {
            if (this.listener != null) {
                // The lambda reads the listener field again when it runs, so it calls whichever
                // listener the field holds then and skips the call if the field has become null.
                dispatch.MainThreadDispatcher.post(() -> { if (listener != null) listener.onExit(groupId, code); });
            }
        }

        @Override
        public final void onInfoChange(String groupId, ImGroupInfoStatus status) {
            if (this.listener != null) {
                dispatch.MainThreadDispatcher.post(() -> { if (listener != null) listener.onInfoChange(groupId, status); });
            }
        }

        @Override
        public final void onMuteChange(String groupId, ImGroupMuteStatus status) {
            if (this.listener != null) {
                dispatch.MainThreadDispatcher.post(() -> { if (listener != null) listener.onMuteChange(groupId, status); });
            }
        }

        /**
         * The second onMemberChange overload carries a single ImGroupMemberChangeInfo. It is
         * posted as a lambda with the same two-step null check as the other events.
         */
        @Override
        public final void onMemberChange(ImGroupMemberChangeInfo info) {
            if (this.listener != null) {
                dispatch.MainThreadDispatcher.post(() -> { if (listener != null) listener.onMemberChange(info); });
            }
        }
    }
}
