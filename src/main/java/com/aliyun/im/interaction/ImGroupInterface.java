/*
 * Group management API: create, dissolve, join, leave, modify and query groups, mute or unmute
 * single users or the whole group, list muted, recent and all members, and register listeners for
 * group events. Every operation takes a request object and an optional callback, either
 * ImSdkCallback or ImSdkValueCallback typed to the matching response class, so results come back
 * through callbacks rather than return values. The nested CppProxy implements each method by
 * passing its native handle, the request and the callback to a private native method of the same
 * name with a Native suffix. Instances come from ImInterface.getGroupManager and are released
 * through destroy, which ImInterface's destroy calls.
 */
package com.aliyun.im.interaction;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 群组管理接口
 */
public abstract class ImGroupInterface {

    /**
     * 创建群组
     */
    public abstract void createGroup(
        @NonNull ImCreateGroupReq req,
        @Nullable ImSdkValueCallback<ImCreateGroupRsp> callback
    );

    /**
     * 注册群监听器
     */
    public abstract void addGroupListener(
        @NonNull ImGroupListener listener
    );

    /**
     * 移除群监听器
     */
    public abstract void removeGroupListener(
        @NonNull ImGroupListener listener
    );

    /**
     * 解散群组
     */
    public abstract void closeGroup(
        @NonNull ImCloseGroupReq req,
        @Nullable ImSdkCallback callback
    );

    /**
     * Takes an ImJoinGroupReq; the callback, when given, receives an ImJoinGroupRsp.
     */
    public abstract void joinGroup(
        @NonNull ImJoinGroupReq req,
        @Nullable ImSdkValueCallback<ImJoinGroupRsp> callback
    );

    /**
     * Takes an ImLeaveGroupReq and reports through ImSdkCallback, which has no response type.
     */
    public abstract void leaveGroup(
        @NonNull ImLeaveGroupReq req,
        @Nullable ImSdkCallback callback
    );

    /**
     * Takes an ImModifyGroupReq; like leaveGroup, the result comes through a plain ImSdkCallback.
     */
    public abstract void modifyGroup(
        @NonNull ImModifyGroupReq req,
        @Nullable ImSdkCallback callback
    );

    /**
     * Takes an ImQueryGroupReq; the value callback receives an ImQueryGroupRsp.
     */
    public abstract void queryGroup(
        @NonNull ImQueryGroupReq req,
        @Nullable ImSdkValueCallback<ImQueryGroupRsp> callback
    );

    /**
     * Takes an ImMuteUserReq with a plain callback; cancelMuteUser has the same shape with its own
     * request type.
     */
    public abstract void muteUser(
        @NonNull ImMuteUserReq req,
        @Nullable ImSdkCallback callback
    );

    /**
     * Counterpart of muteUser, taking an ImCancelMuteUserReq.
     */
    public abstract void cancelMuteUser(
        @NonNull ImCancelMuteUserReq req,
        @Nullable ImSdkCallback callback
    );

    /**
     * Takes an ImMuteAllReq with a plain callback; cancelMuteAll mirrors it.
     */
    public abstract void muteAll(
        @NonNull ImMuteAllReq req,
        @Nullable ImSdkCallback callback
    );

    /**
     * Counterpart of muteAll, taking an ImCancelMuteAllReq.
     */
    public abstract void cancelMuteAll(
        @NonNull ImCancelMuteAllReq req,
        @Nullable ImSdkCallback callback
    );

    /**
     * Takes an ImListMuteUsersReq; the value callback receives an ImListMuteUsersRsp.
     */
    public abstract void listMuteUsers(
        @NonNull ImListMuteUsersReq req,
        @Nullable ImSdkValueCallback<ImListMuteUsersRsp> callback
    );

    /**
     * Takes an ImListRecentGroupUserReq; answered with an ImListRecentGroupUserRsp.
     */
    public abstract void listRecentGroupUser(
        @NonNull ImListRecentGroupUserReq req,
        @Nullable ImSdkValueCallback<ImListRecentGroupUserRsp> callback
    );

    /**
     * Takes an ImListGroupUserReq; answered with an ImListGroupUserRsp.
     */
    public abstract void listGroupUser(
        @NonNull ImListGroupUserReq req,
        @Nullable ImSdkValueCallback<ImListGroupUserRsp> callback
    );

    /**
     * 销毁群管理器
     */
    public abstract void destroy();

    /**
     * Native-backed implementation; each public method forwards nativeRef with its arguments
     * unchanged, so a null callback reaches the native method as null.
     */
    public static final class CppProxy extends ImGroupInterface {
        /**
         * 创建群组
         */
        @Override
        public void createGroup(@NonNull ImCreateGroupReq req, @Nullable ImSdkValueCallback<ImCreateGroupRsp> callback) {
            createGroupNative(this.nativeRef, req, callback);
        }

        private native void createGroupNative(long _nativeRef, ImCreateGroupReq req, ImSdkValueCallback<ImCreateGroupRsp> callback);
        /**
         * 解散群组
         */
        @Override
        public void closeGroup(@NonNull ImCloseGroupReq req, @Nullable ImSdkCallback callback) {
            closeGroupNative(this.nativeRef, req, callback);
        }

        private native void closeGroupNative(long _nativeRef, ImCloseGroupReq req, ImSdkCallback callback);
        @Override
        public void joinGroup(@NonNull ImJoinGroupReq req, @Nullable ImSdkValueCallback<ImJoinGroupRsp> callback) {
            joinGroupNative(this.nativeRef, req, callback);
        }

        private native void joinGroupNative(long _nativeRef, ImJoinGroupReq req, ImSdkValueCallback<ImJoinGroupRsp> callback);
        @Override
        public void leaveGroup(@NonNull ImLeaveGroupReq req, @Nullable ImSdkCallback callback) {
            leaveGroupNative(this.nativeRef, req, callback);
        }

        private native void leaveGroupNative(long _nativeRef, ImLeaveGroupReq req, ImSdkCallback callback);
        /**
         * 修改群组信息
         */
        @Override
        public void modifyGroup(@NonNull ImModifyGroupReq req, @Nullable ImSdkCallback callback) {
            modifyGroupNative(this.nativeRef, req, callback);
        }

        private native void modifyGroupNative(long _nativeRef, ImModifyGroupReq req, ImSdkCallback callback);
        @Override
        public void queryGroup(@NonNull ImQueryGroupReq req, @Nullable ImSdkValueCallback<ImQueryGroupRsp> callback) {
            queryGroupNative(this.nativeRef, req, callback);
        }

        private native void queryGroupNative(long _nativeRef, ImQueryGroupReq req, ImSdkValueCallback<ImQueryGroupRsp> callback);
        /**
         * 对用户设置禁言
         */
        @Override
        public void muteUser(@NonNull ImMuteUserReq req, @Nullable ImSdkCallback callback) {
            muteUserNative(this.nativeRef, req, callback);
        }

        private native void muteUserNative(long _nativeRef, ImMuteUserReq req, ImSdkCallback callback);
        /**
         * 解除群内某个用户的禁言
         */
        @Override
        public void cancelMuteUser(@NonNull ImCancelMuteUserReq req, @Nullable ImSdkCallback callback) {
            cancelMuteUserNative(this.nativeRef, req, callback);
        }

        private native void cancelMuteUserNative(long _nativeRef, ImCancelMuteUserReq req, ImSdkCallback callback);
        @Override
        public void muteAll(@NonNull ImMuteAllReq req, @Nullable ImSdkCallback callback) {
            muteAllNative(this.nativeRef, req, callback);
        }

        private native void muteAllNative(long _nativeRef, ImMuteAllReq req, ImSdkCallback callback);
        @Override
        public void cancelMuteAll(@NonNull ImCancelMuteAllReq req, @Nullable ImSdkCallback callback) {
            cancelMuteAllNative(this.nativeRef, req, callback);
        }

        private native void cancelMuteAllNative(long _nativeRef, ImCancelMuteAllReq req, ImSdkCallback callback);
        /**
         * 获取禁言用户列表
         */
        @Override
        public void listMuteUsers(@NonNull ImListMuteUsersReq req, @Nullable ImSdkValueCallback<ImListMuteUsersRsp> callback) {
            listMuteUsersNative(this.nativeRef, req, callback);
        }

        private native void listMuteUsersNative(long _nativeRef, ImListMuteUsersReq req, ImSdkValueCallback<ImListMuteUsersRsp> callback);
        @Override
        public void listRecentGroupUser(@NonNull ImListRecentGroupUserReq req, @Nullable ImSdkValueCallback<ImListRecentGroupUserRsp> callback) {
            listRecentGroupUserNative(this.nativeRef, req, callback);
        }

        private native void listRecentGroupUserNative(long _nativeRef, ImListRecentGroupUserReq req, ImSdkValueCallback<ImListRecentGroupUserRsp> callback);
        @Override
        public void listGroupUser(@NonNull ImListGroupUserReq req, @Nullable ImSdkValueCallback<ImListGroupUserRsp> callback) {
            listGroupUserNative(this.nativeRef, req, callback);
        }

        private native void listGroupUserNative(long _nativeRef, ImListGroupUserReq req, ImSdkValueCallback<ImListGroupUserRsp> callback);
        /**
         * 注册群监听器
         */
        @Override
        public void addGroupListener(@NonNull ImGroupListener listener) {
            // Hands the listener object itself to native code, using the same handle as every
            // other call.
            addGroupListenerNative(this.nativeRef, listener);
        }

        private native void addGroupListenerNative(long _nativeRef, ImGroupListener listener);
        /**
         * 不需要监听变化时需要用到，清理监听器。
         */
        @Override
        public void removeGroupListener(@NonNull ImGroupListener listener) {
            removeGroupListenerNative(this.nativeRef, listener);
        }

        private native void removeGroupListenerNative(long _nativeRef, ImGroupListener listener);
        /**
         * 销毁群管理器
         */
        @Override
        public void destroy() {
            // Routes through djinniPrivateDestroy, so repeated destroy calls, or destroy followed
            // by finalize, release the native object only once.
            djinniPrivateDestroy();
        }

        /**
         * Handle to the native group manager; every native method receives it first.
         */
        private final long nativeRef;
        /**
         * Set on the first release; getAndSet makes the check and the set one atomic step when
         * destroy and finalize race.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Rejects a zero handle with RuntimeException, so nativeRef is nonzero in every
            // constructed proxy.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy() {
            if (!this.destroyed.getAndSet(true)) nativeDestroy(this.nativeRef);
        }

        private native void nativeDestroy(long nativeRef);

        @Override
        public void finalize() throws Throwable {
            // Garbage collection releases the native object if destroy was never called; the flag
            // keeps this from happening twice.
            djinniPrivateDestroy();
            super.finalize();
        }
    }
}
