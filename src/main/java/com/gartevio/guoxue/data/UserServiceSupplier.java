/*
 * Selects on the fixed index among a new o4.w_2 built with 15 and 30 seconds, a LiveApi service
 * from RetrofitClient.createService, the result of ApiProvider.getDefault, the result of A3.g_2.x,
 * or a side effect. Index 4 hides the chat state. Remaining indices return G3.s_2.a.
 */
package com.gartevio.guoxue.data;

import com.gartevio.guoxue.net.ApiProvider;
import com.gartevio.guoxue.net.LiveApi;
import com.gartevio.guoxue.net.RetrofitClient;
import com.gartevio.guoxue.ui.cs.CsChatState;
import java.util.concurrent.TimeUnit;

// Lazy factory: the index chosen at construction selects the value produced.
public final class UserServiceSupplier implements T3.a_2 {
    public final int index;

    public UserServiceSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object a() {
        switch (this.index) {
            case 0:
                o4.w_2.a_2 builder = new o4.w_2.a_2();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                builder.a(15L, timeUnit);
                builder.b(30L, timeUnit);
                return new o4.w_2(builder);
            case 1:
                RetrofitClient.INSTANCE.getClass();
                return (LiveApi) RetrofitClient.createService(LiveApi.class);
            case 2:
                // Unlike LiveApi, this value comes from ApiProvider rather than from
                // createService.
                return ApiProvider.getDefault();
            case 3:
                return G3.s_2.a;
            case 4:
                // The chat state is hidden on every call with index 4, before G3.s_2.a is
                // returned.
                CsChatState.INSTANCE.getClass();
                CsChatState.setVisible(false);
                return G3.s_2.a;
            case 5:
                return A3.g_2.x("", O.U0_2.c);
            default:
                return G3.s_2.a;
        }
    }
}
