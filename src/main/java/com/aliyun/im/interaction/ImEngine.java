/*
 * Abstract IM engine: a caller gets an instance from createEngine, calls init with an Android
 * Context and ImSdkConfig, then uses getInterface for the SDK entry point, and calls unInit and
 * destroyEngine when done. createEngine returns a LocalImEngine, while the nested CppProxy wraps a
 * native handle and forwards each call to a native method; destroyEngine acts only on CppProxy
 * instances.
 */
package com.aliyun.im.interaction;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * IM 引擎
 * 获取引擎实例
 * 释放引擎实例
 * 引擎初始化
 * 获取sdk的入口接口
 * 判断引擎是否初始化
 * 引擎反初始化
 */
public abstract class ImEngine {

    /**
     * 引擎初始化
     */
    public abstract int init(
        @NonNull Context context,
        @NonNull ImSdkConfig config
    );

    /**
     * 获取sdk的入口接口
     */
    @Nullable
    public abstract ImInterface getInterface();

    /**
     * 判断引擎是否初始化
     */
    public abstract boolean isInited();

    /**
     * 引擎反初始化
     */
    public abstract int unInit();

    /**
     * 获取引擎实例
     * 静态方法，获取引擎实例
     */
    @NonNull
    public static ImEngine createEngine() {
        // The native engine (libAliVCIM) is not shipped: the in-process engine of stubs/android/java stands in for it.
        return new LocalImEngine();
    }

    /**
     * 释放引擎实例
     */
    public static void destroyEngine(ImEngine engine) {
        // Any other ImEngine, such as the LocalImEngine from createEngine, passes through
        // untouched, since the final CppProxy cannot be its superclass.
        if (engine instanceof CppProxy) {
            ((CppProxy) engine).djinniPrivateDestroy();
        }
    }

    public static final class CppProxy extends ImEngine
    {
        /**
         * Opaque native handle passed first to every native call; the constructor guarantees it is
         * nonzero.
         */
        private final long nativeRef;
        /**
         * Guards nativeDestroy so the handle is released at most once, whether through
         * destroyEngine or finalize, even across threads.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy()
        {
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        @Override
        public void finalize() throws Throwable
        {
            djinniPrivateDestroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);

        @Override
        public int init(@NonNull Context context, @NonNull ImSdkConfig config)
        {
            // Converts the area code enum to its int form through ImAreaCode.getValue, so native
            // code receives a primitive alongside the config.
            return initNative(this.nativeRef, context, config, ImAreaCode.getValue(config.areaCode));
        }
        private native int initNative(long _nativeRef, Context context, ImSdkConfig config, int _areaCode);

        @Override
        @Nullable
        public ImInterface getInterface()
        {
            return getInterfaceNative(this.nativeRef);
        }
        private native ImInterface getInterfaceNative(long _nativeRef);

        @Override
        public boolean isInited()
        {
            return isInitedNative(this.nativeRef);
        }
        private native boolean isInitedNative(long _nativeRef);

        @Override
        public int unInit()
        {
            // Destroys the entry interface before the engine's own native uninit; ImInterface's
            // destroy in turn releases its message, group and attachment managers.
            getInterface().destroy();
            return unInitNative(this.nativeRef);
        }
        private native int unInitNative(long _nativeRef);

        @NonNull
        private static native ImEngine createEngineNative();
    }
}
