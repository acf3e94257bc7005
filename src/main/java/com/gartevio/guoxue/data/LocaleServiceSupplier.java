/*
 * Selects, by the fixed index, a new o4.w_2 (15 and 30 seconds), a BookApi, MemberApi or QaApi
 * service from RetrofitClient.createService, the token from AuthStorage.getToken, or a side
 * effect. Index 5 hides the chat state, and indices 6 and 7 return G3.s_2.a. Unlike the sibling
 * suppliers, the default branch returns a real value, a Collator for Locale.CHINA.
 */
package com.gartevio.guoxue.data;

import com.gartevio.guoxue.net.AuthStorage;
import com.gartevio.guoxue.net.QaApi;
import com.gartevio.guoxue.net.RetrofitClient;
import com.gartevio.guoxue.ui.cs.CsChatState;
import java.text.Collator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

// Lazy factory: the index chosen at construction selects the value produced.
public final class LocaleServiceSupplier implements T3.a_2 {
    public final int index;

    public LocaleServiceSupplier(int i) {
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
                return (BookApi) RetrofitClient.createService(BookApi.class);
            case 2:
                RetrofitClient.INSTANCE.getClass();
                return (MemberApi) RetrofitClient.createService(MemberApi.class);
            case 3:
                RetrofitClient.INSTANCE.getClass();
                return (QaApi) RetrofitClient.createService(QaApi.class);
            case 4:
                // getToken is called each time a() runs with index 4, not captured at
                // construction, so the result follows whatever AuthStorage holds at that moment.
                AuthStorage.INSTANCE.getClass();
                return AuthStorage.getToken();
            case 5:
                CsChatState.INSTANCE.getClass();
                CsChatState.setVisible(false);
                return G3.s_2.a;
            case 6:
                return G3.s_2.a;
            case 7:
                return G3.s_2.a;
            // Negative indices and every index from 8 upward land here, so an unexpected index
            // yields a Collator for Chinese-locale string comparison instead of G3.s_2.a.
            default:
                return Collator.getInstance(Locale.CHINA);
        }
    }
}
