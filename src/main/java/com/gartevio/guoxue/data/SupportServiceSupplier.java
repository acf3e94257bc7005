/*
 * On each call, maps the fixed index to a UserApi or SupportApi service from
 * RetrofitClient.createService, the service from ShopNetwork.createApiService, or a side effect.
 * Index 5 clears the notification banner. Indices 2, 4 and 6 just return G3.s_2.a.
 */
package com.gartevio.guoxue.data;

import com.gartevio.guoxue.net.RetrofitClient;
import com.gartevio.guoxue.net.SupportApi;
import com.gartevio.guoxue.net.UserApi;
import com.gartevio.guoxue.shop.ShopNetwork;
import com.gartevio.guoxue.ui.cs.CsChatState;

// Lazy factory: the index chosen at construction selects the value produced.
public final class SupportServiceSupplier implements T3.a_2 {
    public final int index;

    public SupportServiceSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object a() {
        switch (this.index) {
            case 0:
                RetrofitClient.INSTANCE.getClass();
                return (UserApi) RetrofitClient.createService(UserApi.class);
            case 1:
                RetrofitClient.INSTANCE.getClass();
                return (SupportApi) RetrofitClient.createService(SupportApi.class);
            case 2:
                return G3.s_2.a;
            case 3:
                // This service comes from ShopNetwork rather than RetrofitClient, so its setup
                // follows the shop package.
                return ShopNetwork.createApiService();
            case 4:
                return G3.s_2.a;
            case 5:
                NotifyCenter.INSTANCE.getClass();
                NotifyCenter.clearBanner();
                return G3.s_2.a;
            case 6:
                return G3.s_2.a;
            // Any index outside 0 to 6, negatives included, shows CsChatState with the source
            // app:support. An unexpected index therefore triggers this side effect instead of
            // simply returning G3.s_2.a.
            default:
                CsChatState.showWithSourceOnly(CsChatState.INSTANCE, "app:support");
                return G3.s_2.a;
        }
    }
}
