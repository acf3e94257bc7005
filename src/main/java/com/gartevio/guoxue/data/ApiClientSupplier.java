/*
 * Produces one value on each call to a(), picked by an index that is set once, so an instance
 * always takes the same branch. Indices 0 and 1 return a CouponApi or ApiService2 from
 * RetrofitClient.createService. Index 2 builds an o4.w_2 that carries two added objects. Indices 3
 * and 6 first hide the share sheet or the chat state. Those side-effect branches and all other
 * indices return G3.s_2.a.
 */
package com.gartevio.guoxue.data;

import com.gartevio.guoxue.net.ApiService2;
import com.gartevio.guoxue.net.AuthApiProvider;
import com.gartevio.guoxue.net.CommonInterceptor;
import com.gartevio.guoxue.net.CouponApi;
import com.gartevio.guoxue.net.RetrofitClient;
import com.gartevio.guoxue.share.ShareSheetState;
import com.gartevio.guoxue.ui.cs.CsChatState;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

// Lazy factory: the index chosen at construction selects the value produced.
public final class ApiClientSupplier implements T3.a_2 {
    /**
     * Branch selector: any value outside 0 to 6, negatives included, falls to the default branch.
     */
    public final int index;

    public ApiClientSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object a() {
        switch (this.index) {
            case 0:
                RetrofitClient.INSTANCE.getClass();
                return (CouponApi) RetrofitClient.createService(CouponApi.class);
            case 1:
                RetrofitClient.INSTANCE.getClass();
                return (ApiService2) RetrofitClient.createService(ApiService2.class);
            case 2:
                // A new builder is made on every call, so each call with index 2 returns a
                // separate o4.w_2, not a shared one.
                o4.w_2.a_2 builder = new o4.w_2.a_2();
                AuthApiProvider authProvider = new AuthApiProvider(0);
                // Both objects go into the builder's list c in this order, AuthApiProvider before
                // CommonInterceptor, and swapping the two adds swaps their order in that list.
                ArrayList arrayList = builder.c;
                arrayList.add(authProvider);
                arrayList.add(new CommonInterceptor());
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // Both values are in seconds through timeUnit: 15 goes to a and 20 to b. Other
                // suppliers in this package pass the same 15 to a but 30 or 120 to b.
                builder.a(15L, timeUnit);
                builder.b(20L, timeUnit);
                return new o4.w_2(builder);
            case 3:
                // The share sheet is hidden on every call with index 3, not only the first, before
                // G3.s_2.a is returned.
                ShareSheetState shareSheetState = ShareSheetState.INSTANCE;
                shareSheetState.getClass();
                ShareSheetState.setVisible(false);
                return G3.s_2.a;
            case 4:
                return G3.s_2.a;
            case 5:
                return G3.s_2.a;
            case 6:
                CsChatState.INSTANCE.getClass();
                CsChatState.setVisible(false);
                return G3.s_2.a;
            default:
                return G3.s_2.a;
        }
    }
}
