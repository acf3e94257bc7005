/*
 * Produces one network object or a side-effect result per call, selected by the fixed index.
 * RecommendApi comes from ApiProvider, while CourseApi and LikeService come from
 * RetrofitClient.createService. Index 3 builds a new o4.w_2 without adding anything to its
 * builder's list, and index 4 delegates to ShopNetwork.buildRetrofit. Index 9 clears the
 * notification banner, index 10 returns null, and the rest return G3.s_2.a.
 */
package com.gartevio.guoxue.data;

import com.gartevio.guoxue.net.ApiProvider;
import com.gartevio.guoxue.net.CourseApi;
import com.gartevio.guoxue.net.RecommendApi;
import com.gartevio.guoxue.net.RetrofitClient;
import com.gartevio.guoxue.shop.ShopNetwork;
import com.gartevio.guoxue.ui.theme.DesignScaleKt;
import java.util.concurrent.TimeUnit;

// Lazy factory: the index chosen at construction selects the value produced.
public final class AppServiceSupplier implements T3.a_2 {
    public final int index;

    public AppServiceSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object a() {
        switch (this.index) {
            case 0:
                // The recommend API is taken from ApiProvider.getRecommend instead of
                // createService, so how it is set up follows ApiProvider, not RetrofitClient.
                ApiProvider.INSTANCE.getClass();
                return (RecommendApi) ApiProvider.getRecommend();
            case 1:
                RetrofitClient.INSTANCE.getClass();
                return (CourseApi) RetrofitClient.createService(CourseApi.class);
            case 2:
                RetrofitClient.INSTANCE.getClass();
                return (LikeService) RetrofitClient.createService(LikeService.class);
            case 3:
                // Nothing is added to the builder's list c here, unlike index 2 of
                // ApiClientSupplier. The builder gets 15 seconds for a and 30 for b, against 20
                // there.
                o4.w_2.a_2 builder = new o4.w_2.a_2();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                builder.a(15L, timeUnit);
                builder.b(30L, timeUnit);
                return new o4.w_2(builder);
            case 4:
                return ShopNetwork.buildRetrofit();
            case 5:
                return G3.s_2.a;
            case 6:
                return G3.s_2.a;
            case 7:
                return G3.s_2.a;
            case 8:
                return G3.s_2.a;
            case 9:
                // The banner is cleared on every call with index 9, before G3.s_2.a is returned.
                NotifyCenter.INSTANCE.getClass();
                NotifyCenter.clearBanner();
                return G3.s_2.a;
            case 10:
                // Index 10 returns null, so callers using it must handle a null result.
                float f = DesignScaleKt.DESIGN_WIDTH;
                return null;
            default:
                return G3.s_2.a;
        }
    }
}
