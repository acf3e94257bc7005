/*
 * Defines how a token request is answered, with either a token or an error. The nested CppProxy
 * implements it by handing each answer to native code through a non-zero handle. It frees that
 * handle once, from djinniPrivateDestroy or from finalization.
 */
package com.aliyun.im.interaction;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Token 回调类。
 * <br/> 与 `ImSdkListener` 对应。
 *
 */
public interface ImTokenCallback {
    /**
     * 成功回调。
     *
     * @param token Token。
     */
    void onSuccess(ImToken token);

    /**
     * 失败回调。
     *
     * @param error 错误信息。
     */
    void onError(com.aliyun.im.common.Error error);

    /**
     * Token 回调类的内部实现。
     */
    public final class CppProxy implements ImTokenCallback {
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle is rejected with RuntimeException, so nativeRef is never zero in a
            // constructed proxy.
            if (nativeRef == 0)
                throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy() {
            // The atomic getAndSet lets only the first of an explicit destroy and finalize reach
            // nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed)
                nativeDestroy(this.nativeRef);
        }

        @Override
        public void finalize() throws java.lang.Throwable {
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public void onError(com.aliyun.im.common.Error error) {
            onErrorNative(this.nativeRef, error);
        }

        @Override
        public void onSuccess(ImToken token) {
            onSuccessNative(this.nativeRef, token);
        }

        private native void nativeDestroy(long _nativeRef);

        private native void onErrorNative(long _nativeRef, com.aliyun.im.common.Error error);

        private native void onSuccessNative(long _nativeRef, ImToken token);
    }
}
