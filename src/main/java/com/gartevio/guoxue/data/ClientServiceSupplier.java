/*
 * Maps the fixed index to a value built on each call. Indices 0 and 1 give FeedbackApi or OrderApi
 * services from RetrofitClient.createService, and index 2 gives the object from
 * RetrofitClient.createRetrofit. Index 3 builds a new o4.w_2 whose builder holds the shop
 * package's AuthInterceptor, and index 4 gives a dot-separated date formatter. Any other index
 * returns G3.s_2.a.
 */
package com.gartevio.guoxue.data;

import com.gartevio.guoxue.net.OrderApi;
import com.gartevio.guoxue.net.RetrofitClient;
import com.gartevio.guoxue.shop.AuthInterceptor;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

// Lazy factory: the index chosen at construction selects the value produced.
public final class ClientServiceSupplier implements T3.a_2 {
    public final int index;

    public ClientServiceSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object a() {
        switch (this.index) {
            case 0:
                RetrofitClient.INSTANCE.getClass();
                return (FeedbackApi) RetrofitClient.createService(FeedbackApi.class);
            case 1:
                RetrofitClient.INSTANCE.getClass();
                return (OrderApi) RetrofitClient.createService(OrderApi.class);
            case 2:
                return RetrofitClient.createRetrofit();
            case 3:
                // Only the shop AuthInterceptor is added to the list c, not the net package's
                // AuthApiProvider and CommonInterceptor used by ApiClientSupplier. The values are
                // 15 seconds for a and 20 for b.
                o4.w_2.a_2 builder = new o4.w_2.a_2();
                AuthInterceptor authInterceptor = new AuthInterceptor();
                builder.c.add(authInterceptor);
                TimeUnit timeUnit = TimeUnit.SECONDS;
                builder.a(15L, timeUnit);
                builder.b(20L, timeUnit);
                return new o4.w_2(builder);
            case 4:
                // SimpleDateFormat keeps mutable state, so handing out a new instance per call
                // avoids sharing one across threads. The pattern gives year, two-digit month and
                // two-digit day joined by dots, using the China locale.
                return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
            case 5:
                return G3.s_2.a;
            default:
                return G3.s_2.a;
        }
    }
}
