/*
 * Declares the message operations: listener registration, sending to a user or a group,
 * forwarding, deleting, three kinds of listing, stream messages and teardown. CppProxy implements
 * them by forwarding each call to a native object through JNI. Every operation returns void, so
 * results come back only through the ImSdkCallback or ImSdkValueCallback passed in. Listeners
 * registered here are ImMessageListener instances, whose methods cover received group, c2c and
 * stream messages. CppProxy stores its native handle once and releases it at most once, whether
 * through destroy, djinniPrivateDestroy or finalization.
 */
package com.aliyun.im.interaction;

import com.aliyun.im.interaction.stream.ImStreamSender;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ImMessageInterface {
    

    /**
     * add message listener
     */
    public abstract void addMessageListener(ImMessageListener listener);

    /**
     * remove message listener
     */
    public abstract void removeMessageListener(ImMessageListener listener);

    /**
     * send c2c message
     */
    /**
     * 发送消息
     */
    public abstract void sendC2cMessage(ImSendMessageToUserReq req, ImSdkValueCallback<ImSendMessageToUserRsp> callback);

    /**
     * Takes a destination user id and an existing message id rather than a request object, and
     * reports an ImForwardMessageRsp through the callback.
     */
    public abstract void forwardCustomMessage(String dstUserId, String messageId, ImSdkValueCallback<ImForwardMessageRsp> callback);

    /**
     * send group message
     */
    /**
     * 发送消息
     */
    public abstract void sendGroupMessage(ImSendMessageToGroupReq req, ImSdkValueCallback<ImSendMessageToGroupRsp> callback);

    /**
     * delete message
     */
    public abstract void deleteMessage(ImDeleteMessageReq req, ImSdkCallback callback);

    /**
     * Receive recent messages
     */
    public abstract void listRecentMessage(ImListRecentMessageReq req, ImSdkValueCallback<ImListRecentMessageRsp> callback);

    /**
     * list messages
     */
    public abstract void listMessage(ImListMessageReq req, ImSdkValueCallback<ImListMessageRsp> callback);

    /**
     * cursor listing historical messages
     */
    public abstract void listHistoryMessage(ImListHistoryMessageReq req, ImSdkValueCallback<ImListHistoryMessageRsp> callback);

    /**
     * destroy
     */
    public abstract void destroy();

    /**
     * create stream message
     */
    /**
     * 创建流式消息
     */
    public abstract void createStreamMessage(String toUserId, ImStreamSender.OnStreamListener listener, int messageType, int streamType, ImSdkValueCallback<ImStreamSender> callback);

    /**
     * Declines a stream message by id and stream type, passing a result code and text. The outcome
     * comes back through the plain ImSdkCallback, which carries no value.
     */
    public abstract void rejectStreamMessage(String messageId, int streamType, int resultCode, String message, ImSdkCallback callback);
    /**
     * Acts as the Java face of a native object. It holds only the handle, and every public method
     * passes that handle as the first argument of a matching private native method. The
     * constructor is private, so instances come from inside this class or from native code.
     */
    public static final class CppProxy extends ImMessageInterface {
        /**
         * Handle to the native object, fixed at construction and never changed afterwards.
         */
        private final long nativeRef;
        /**
         * Guards the native release so it runs at most once, even when destroy and finalize both
         * run or two threads call destroy at the same time.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Rejects a zero handle up front, so nativeRef is never zero in a constructed proxy.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * 相当于析构函数，主动释放native对象
         */
        public void djinniPrivateDestroy() {
            // getAndSet flips the flag and returns its old value in one atomic step. The first
            // caller sees false and releases the native object; every later caller sees true and
            // skips the release.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        /**
         * 父类中重载的finalize方法，会在实例被GC时自动调用
         */
        @Override
        public void finalize() throws Throwable {
            // Releases the native object if no one called destroy before the garbage collector
            // reached this proxy; the atomic flag turns a second call into a no-op.
            djinniPrivateDestroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);

        public void addMessageListener(ImMessageListener listener)
        {
            addMessageListenerNative(this.nativeRef, listener);
        }
        private native void addMessageListenerNative(long _nativeRef, ImMessageListener listener);

        public void removeMessageListener(ImMessageListener listener)
        {
            removeMessageListenerNative(this.nativeRef, listener);
        }
        private native void removeMessageListenerNative(long _nativeRef, ImMessageListener listener);

        public void sendC2cMessage(ImSendMessageToUserReq req, ImSdkValueCallback<ImSendMessageToUserRsp> callback)
        {
            sendC2cMessageNative(this.nativeRef, req, callback);
        }
        private native void sendC2cMessageNative(long _nativeRef, ImSendMessageToUserReq req, ImSdkValueCallback<ImSendMessageToUserRsp> callback);

        public void forwardCustomMessage(String dstUserId, String messageId, ImSdkValueCallback<ImForwardMessageRsp> callback)
        {
            forwardCustomMessageNative(this.nativeRef, dstUserId, messageId, callback);
        }
        private native void forwardCustomMessageNative(long _nativeRef, String dstUserId, String messageId, ImSdkValueCallback<ImForwardMessageRsp> callback);

        public void sendGroupMessage(ImSendMessageToGroupReq req, ImSdkValueCallback<ImSendMessageToGroupRsp> callback)
        {
            sendGroupMessageNative(this.nativeRef, req, callback);
        }
        private native void sendGroupMessageNative(long _nativeRef, ImSendMessageToGroupReq req, ImSdkValueCallback<ImSendMessageToGroupRsp> callback);

        public void deleteMessage(ImDeleteMessageReq req, ImSdkCallback callback)
        {
            deleteMessageNative(this.nativeRef, req, callback);
        }
        private native void deleteMessageNative(long _nativeRef, ImDeleteMessageReq req, ImSdkCallback callback);

        public void listRecentMessage(ImListRecentMessageReq req, ImSdkValueCallback<ImListRecentMessageRsp> callback)
        {
            listRecentMessageNative(this.nativeRef, req, callback);
        }
        private native void listRecentMessageNative(long _nativeRef, ImListRecentMessageReq req, ImSdkValueCallback<ImListRecentMessageRsp> callback);

        public void listMessage(ImListMessageReq req, ImSdkValueCallback<ImListMessageRsp> callback)
        {
            listMessageNative(this.nativeRef, req, callback);
        }
        private native void listMessageNative(long _nativeRef, ImListMessageReq req, ImSdkValueCallback<ImListMessageRsp> callback);

        public void listHistoryMessage(ImListHistoryMessageReq req, ImSdkValueCallback<ImListHistoryMessageRsp> callback)
        {
            listHistoryMessageNative(this.nativeRef, req, callback);
        }
        private native void listHistoryMessageNative(long _nativeRef, ImListHistoryMessageReq req, ImSdkValueCallback<ImListHistoryMessageRsp> callback);

        public void destroy()
        {
            // Public entry point to the same once-only release as djinniPrivateDestroy.
            djinniPrivateDestroy();
        }

        public void createStreamMessage(String toUserId, ImStreamSender.OnStreamListener listener, int messageType, int streamType, ImSdkValueCallback<ImStreamSender> callback)
        {
            // Passes the listener and callback across unchanged; the created ImStreamSender
            // arrives through the callback, not as a return value.
            createStreamMessageNative(this.nativeRef, toUserId, listener, messageType, streamType, callback);
        }
        private native void createStreamMessageNative(long _nativeRef, String toUserId, ImStreamSender.OnStreamListener listener, int messageType, int streamType, ImSdkValueCallback<ImStreamSender> callback);

        public void rejectStreamMessage(String messageId, int streamType, int resultCode, String message, ImSdkCallback callback)
        {
            rejectStreamMessageNative(this.nativeRef, messageId, streamType, resultCode, message, callback);
        }
        private native void rejectStreamMessageNative(long _nativeRef, String messageId, int streamType, int resultCode, String message, ImSdkCallback callback);
    }
}
