/*
 * SDK entry point handed out by ImEngine.getInterface: it manages SDK listeners, login and logout,
 * login state, the current user id and app event notices, and hands out the message, group and
 * attachment managers. The nested CppProxy keeps one native handle and routes every call through
 * ref(), which throws once the proxy is destroyed. destroy tears down the three managers first and
 * then the proxy's own native object, and ImEngine's CppProxy.unInit calls it before
 * uninitializing the engine.
 */
package com.aliyun.im.interaction;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * IM sdk 入口接口
 */
public abstract class ImInterface {

    /**
     * 注册sdk监听器
     */
    public abstract void addSdkListener(@NonNull ImSdkListener listener);

    /**
     * 移除sdk监听器
     */
    public abstract void removeSdkListener(@NonNull ImSdkListener listener);


    /**
     * 释放IM sdk
     */
    public abstract void destroy();

    /**
     * 登录请求
     */
    public abstract void login(@NonNull ImLoginReq req, @Nullable ImSdkCallback callback);

    /**
     * 登出请求
     */
    public abstract void logout(@Nullable ImSdkCallback callback);

    /**
     * 是否是已经登录
     */
    public abstract boolean isLogin();

    /**
     * 是否是已经登出
     */
    public abstract boolean isLogout();

    /**
     * 获取当前用户 id
     */
    @NonNull
    public abstract String getCurrentUserId();

    /**
     * 通知事件
     */
    public abstract void notifyAppEvent(int eventType);

    /**
     * 获取消息单聊、群聊管理器
     */
    @NonNull
    public abstract ImMessageInterface getMessageManager();

    /**
     * 获取群管理
     */
    @NonNull
    public abstract ImGroupInterface getGroupManager();

    /**
     * 获取附件上传下载
     */
    @NonNull
    public abstract ImAttachmentInterface getAttachManager();

    public static final class CppProxy extends ImInterface
    {
        /**
         * Native handle of this interface; read through ref() by every forwarding method.
         */
        private final long nativeRef;
        /**
         * Becomes true on the first release; checked by ref() and destroy, and flipped atomically
         * in djinniPrivateDestroy.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected, so nativeRef is nonzero for any constructed proxy.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy()
        {
            // getAndSet lets only the first caller, whether destroy or finalize, run
            // nativeDestroy.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        @Override
        public void finalize() throws Throwable
        {
            // Finalization releases only this proxy's native object, not the managers that destroy
            // would also release.
            djinniPrivateDestroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);

        private long ref()
        {
            // Fails fast with IllegalStateException instead of passing a released handle to native
            // code; for example, isLogin after destroy throws rather than returning a value.
            if (this.destroyed.get()) throw new IllegalStateException("ImInterface has been destroyed");
            return this.nativeRef;
        }

        @Override
        public void destroy()
        {
            // Returning early makes a second destroy a no-op; without it the manager getters below
            // would throw from ref().
            if (this.destroyed.get()) return;
            // The managers are fetched and destroyed while destroyed is still false; releasing
            // this proxy first would make each getter throw from ref().
            getMessageManager().destroy();
            getGroupManager().destroy();
            getAttachManager().destroy();
            // Runs last, after all three managers are released.
            djinniPrivateDestroy();
        }

        /**
         * 注册sdk监听器
         */
        @Override
        public void addSdkListener(@NonNull ImSdkListener listener)
        {
            addSdkListenerNative(ref(), listener);
        }

        private native void addSdkListenerNative(long ref, ImSdkListener listener);

        /**
         * 移除sdk监听器
         */
        @Override
        public void removeSdkListener(@NonNull ImSdkListener listener)
        {
            removeSdkListenerNative(ref(), listener);
        }

        private native void removeSdkListenerNative(long ref, ImSdkListener listener);

        /**
         * 登出请求
         */
        @Override
        public void logout(@Nullable ImSdkCallback callback)
        {
            logoutNative(ref(), callback);
        }

        private native void logoutNative(long ref, ImSdkCallback callback);

        /**
         * 登录请求
         */
        @Override
        public void login(@NonNull ImLoginReq req, @Nullable ImSdkCallback callback)
        {
            // Passes req and the nullable callback unchanged to native code, so the outcome
            // arrives only through that callback.
            loginNative(ref(), req, callback);
        }

        private native void loginNative(long ref, ImLoginReq req, ImSdkCallback callback);

        /**
         * 是否是已经登录
         */
        @Override
        public boolean isLogin()
        {
            return isLoginNative(ref());
        }

        private native boolean isLoginNative(long ref);

        /**
         * 是否是已经登出
         */
        @Override
        public boolean isLogout()
        {
            return isLogoutNative(ref());
        }

        private native boolean isLogoutNative(long ref);

        /**
         * 获取当前用户 id
         */
        @NonNull
        @Override
        public String getCurrentUserId()
        {
            return getCurrentUserIdNative(ref());
        }

        private native String getCurrentUserIdNative(long ref);

        /**
         * 通知事件
         */
        @Override
        public void notifyAppEvent(int eventType)
        {
            // eventType is passed through as is; no range check happens on this side.
            notifyAppEventNative(ref(), eventType);
        }

        private native void notifyAppEventNative(long ref, int eventType);

        /**
         * 获取消息单聊、群聊管理器
         */
        @NonNull
        @Override
        public ImMessageInterface getMessageManager()
        {
            // Each call asks native code for the manager again, which is how destroy reaches the
            // managers before releasing itself.
            return getMessageManagerNative(ref());
        }

        private native ImMessageInterface getMessageManagerNative(long ref);

        /**
         * 获取群管理
         */
        @NonNull
        @Override
        public ImGroupInterface getGroupManager()
        {
            return getGroupManagerNative(ref());
        }

        private native ImGroupInterface getGroupManagerNative(long ref);

        /**
         * 获取附件上传下载
         */
        @NonNull
        @Override
        public ImAttachmentInterface getAttachManager()
        {
            return getAttachManagerNative(ref());
        }

        private native ImAttachmentInterface getAttachManagerNative(long ref);
    }
}
