/*
 * Provides a stream sender in two layers. The wrapper forwards every ImStreamSender call unchanged
 * to the sender it was given. The nested CppProxy forwards each call to native code through a
 * handle. The proxy owns that handle and releases it once, either through destroy or when the
 * object is finalized.
 */
package com.aliyun.im.interaction;

import com.aliyun.im.interaction.stream.ImStreamSender;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ImStreamSenderWrapper implements ImStreamSender {

    private ImStreamSender mStreamSenderImpl;

    public ImStreamSenderWrapper(ImStreamSender streamSender) {
        // The wrapped sender is stored as given, with no null check, so a null argument fails only
        // on the first forwarded call.
        mStreamSenderImpl = streamSender;
    }

    /**
     * 取消发送。
     */
    @Override
    public void cancel() {
        mStreamSenderImpl.cancel();
    }

    /**
     * 取消发送。
     *
     * @param code 原因编码
     * @param msg  原因
     */
    @Override
    public void cancel(byte code, String msg) {
        mStreamSenderImpl.cancel(code, msg);
    }

    /**
     * 获取流 ID。
     *
     * @return 流 ID
     */
    @Override
    public String getStreamId() {
        return mStreamSenderImpl.getStreamId();
    }

    /**
     * 发送二进制消息。
     *
     * @param b  二进制消息
     * @param n  二进制数据的长度
     * @param eof 是否为最后一包数据
     */
    @Override
    public int sendByteData(byte[] b, int n, boolean eof) {
        return mStreamSenderImpl.sendByteData(b, n, eof);
    }

    /**
     * 发送带附件的二进制消息。
     *
     * @param b      二进制消息
     * @param n      二进制数据的长度
     * @param fileAttachments  附件列表
     * @param eof    是否为最后一包数据
     */
    @Override
    public int sendByteDataWithAttachments(byte[] b, int n, ArrayList<ImAttachment> fileAttachments, boolean eof) {
        return mStreamSenderImpl.sendByteDataWithAttachments(b, n, fileAttachments, eof);
    }

    public static final class CppProxy implements ImStreamSender {

        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle throws RuntimeException at construction, so every native call made by
            // a constructed proxy receives a non-zero handle.
            if (nativeRef == 0)
                throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        @Override
        public void cancel() {
            // The no-argument cancel is the same as cancel with code 0 and an empty message.
            cancel((byte) 0, "");
        }

        @Override
        public void cancel(byte code, String msg) {
            nativeCancel(this.nativeRef, code, msg);
        }

        public void destroy() {
            djinniPrivateDestroy();
        }

        public void djinniPrivateDestroy() {
            // getAndSet flips the flag atomically, so when destroy and finalize race, or two
            // threads do, only the first caller sees false and calls nativeDestroy; later calls do
            // nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed)
                nativeDestroy(this.nativeRef);
        }

        @Override
        public void finalize() throws java.lang.Throwable {
            // Releases the native object if destroy was never called; the flag stops an earlier
            // explicit destroy from being followed by a second release.
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public String getStreamId() {
            return nativeGetStreamId(this.nativeRef);
        }

        @Override
        public int sendByteData(byte[] b, int n, boolean eof) {
            // Both send methods use one native entry point; plain data passes a null attachment
            // list.
            return nativeSendByteData(this.nativeRef, b, n, null, eof);
        }

        @Override
        public int sendByteDataWithAttachments(byte[] b, int n, ArrayList<ImAttachment> attachments, boolean eof) {
            return nativeSendByteData(this.nativeRef, b, n, attachments, eof);
        }

        private native void nativeCancel(long _nativeRef, byte code, String msg);

        private native void nativeDestroy(long _nativeRef);

        private native String nativeGetStreamId(long _nativeRef);

        private native int nativeSendByteData(long _nativeRef, byte[] b, int n, ArrayList<ImAttachment> attachments, boolean eof);
    }
}
