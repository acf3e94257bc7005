package com.gartevio.guoxue.ui.paipan;

import android.content.Context;
import com.gartevio.guoxue.ui.auth.AuthStateAction;

public final class SaveChartAction implements T3.a_2 {
    public final O.o0_2 recordState;
    public final j4.c_2 scope;
    public final O.o0_2 savedCountState;
    public final Context context;
    public final O.o0_2 dataState;
    public final O.o0_2 flagState;
    public final O.o0_2 indexState;
    public final O.o0_2 itemsState;

    public SaveChartAction(O.o0_2 recordState, j4.c_2 scope, O.o0_2 savedCountState, Context context, O.o0_2 dataState, O.o0_2 flagState, O.o0_2 indexState, O.o0_2 itemsState) {
        this.recordState = recordState;
        this.scope = scope;
        this.savedCountState = savedCountState;
        this.context = context;
        this.dataState = dataState;
        this.flagState = flagState;
        this.indexState = indexState;
        this.itemsState = itemsState;
    }

    @Override
    public final Object a() {
        // The AuthStateAction is built on every call, even when the count check below rejects the
        // save and it goes unused.
        AuthStateAction guard = new AuthStateAction(9, recordState);
        int savedCount = BaziHepanScreenKt.unboxInt(savedCountState);
        Context targetContext = context;
        // Zero and negative counts both take this branch; 0 shows the toast, while 1 starts the
        // Launcher.
        if (savedCount <= 0) {
            BaziHepanScreenKt.showToast(targetContext, "\u8fd9\u6b21\u5408\u76d8\u8fd8\u6ca1\u8bb0\u4e0a,\u7a0d\u7b49\u4e00\u4e0b\u518d\u5b58");
        } else {
            Launcher launcher = new Launcher(guard, savedCountState, dataState, flagState, indexState, itemsState, targetContext, null);
            e4.e_2.b(scope, null, null, launcher, 3);
        }
        return G3.s_2.a;
    }
}
