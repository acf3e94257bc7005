/*
 * Returns, on each call, a value chosen by the index fixed at construction. Indices 0 to 3 give an
 * ApiService, ExamApi, NotifyApi or StudyApi from RetrofitClient.createService. Index 4 hides the
 * share sheet before returning G3.s_2.a. Index 6 returns null. Every other index returns G3.s_2.a.
 */
package com.gartevio.guoxue.data;

import com.gartevio.guoxue.net.ApiService;
import com.gartevio.guoxue.net.ExamApi;
import com.gartevio.guoxue.net.NotifyApi;
import com.gartevio.guoxue.net.RetrofitClient;
import com.gartevio.guoxue.net.StudyApi;
import com.gartevio.guoxue.share.ShareSheetState;
import com.gartevio.guoxue.ui.nav.GxNavKt;

// Lazy factory: the index chosen at construction selects the value produced.
public final class ApiServiceSupplier implements T3.a_2 {
    /**
     * Read only by a(); index 5 and any value outside 0 to 6 share the same G3.s_2.a result.
     */
    public final int index;

    public ApiServiceSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object a() {
        switch (this.index) {
            case 0:
                RetrofitClient.INSTANCE.getClass();
                return (ApiService) RetrofitClient.createService(ApiService.class);
            case 1:
                RetrofitClient.INSTANCE.getClass();
                return (ExamApi) RetrofitClient.createService(ExamApi.class);
            case 2:
                RetrofitClient.INSTANCE.getClass();
                return (NotifyApi) RetrofitClient.createService(NotifyApi.class);
            case 3:
                RetrofitClient.INSTANCE.getClass();
                return (StudyApi) RetrofitClient.createService(StudyApi.class);
            case 4:
                ShareSheetState.INSTANCE.getClass();
                ShareSheetState.setVisible(false);
                return G3.s_2.a;
            case 5:
                return G3.s_2.a;
            case 6:
                // This is the only branch here that yields null, so a caller using index 6 must
                // not dereference the result.
                int i = GxNavKt.zero;
                return null;
            default:
                return G3.s_2.a;
        }
    }
}
