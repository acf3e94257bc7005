/*
 * On each call, turns the fixed index into a ClassApi or NoteApi service from
 * RetrofitClient.createService, a new o4.w_2 built with 15 and 30 seconds, or a side effect. Index
 * 4 always throws IllegalStateException. Index 5 shows CsChatState with the source app:notice. All
 * other indices return G3.s_2.a.
 */
package com.gartevio.guoxue.data;

import com.gartevio.guoxue.net.ClassApi;
import com.gartevio.guoxue.net.RetrofitClient;
import com.gartevio.guoxue.ui.cs.CsChatState;
import java.util.concurrent.TimeUnit;

// Lazy factory: the index chosen at construction selects the value produced.
public final class FullscreenServiceSupplier implements T3.a_2 {
    public final int index;

    public FullscreenServiceSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object a() {
        switch (this.index) {
            case 0:
                RetrofitClient.INSTANCE.getClass();
                return (ClassApi) RetrofitClient.createService(ClassApi.class);
            case 1:
                RetrofitClient.INSTANCE.getClass();
                return (NoteApi) RetrofitClient.createService(NoteApi.class);
            case 2:
                o4.w_2.a_2 builder = new o4.w_2.a_2();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                builder.a(15L, timeUnit);
                builder.b(30L, timeUnit);
                return new o4.w_2(builder);
            case 3:
                return G3.s_2.a;
            case 4:
                // Any call with index 4 fails. The message says LocalPlayerFullscreen was not
                // provided and must be used inside GxNavHost.
                throw new IllegalStateException("LocalPlayerFullscreen 未提供:必须在 GxNavHost 内使用");
            case 5:
                CsChatState.showWithSourceOnly(CsChatState.INSTANCE, "app:notice");
                return G3.s_2.a;
            default:
                return G3.s_2.a;
        }
    }
}
