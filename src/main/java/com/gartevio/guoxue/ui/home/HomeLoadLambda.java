/*
 * Replays either HomeScreenKt2.SectionHeader (kind 0) or LearnScreenPadKt.PlayerQaTab (kind 1),
 * with both constructors storing into shared fields. The two kinds put different arguments into
 * examId and changedFlags, so those names fit kind 0 only. d runs examId through A3.g_2.G for kind
 * 0 and changedFlags for kind 1, in each case after setting bit 0.
 */
package com.gartevio.guoxue.ui.home;

import com.gartevio.guoxue.data.CourseCatalog;
import com.gartevio.guoxue.ui.learn.LearnScreenPadKt;

public final class HomeLoadLambda implements T3.p_2 {
    // Selects which composable this restart lambda re-invokes
    public final int kind;
    /**
     * Kind 0 stores its examId argument here, and kind 1 stores its changedFlags argument here.
     */
    public final int examId;
    public final Object payload;
    public final Object extra;
    /**
     * Declared as G3.c_2 so it can hold the T3.a_2 of kind 0 or the T3.l_2 of kind 1, and d casts
     * it back according to kind.
     */
    public final G3.c_2 callback;
    /**
     * Kind 0 stores its changedFlags argument here, and kind 1 stores the argument named subtitle.
     */
    public final int changedFlags;

    public HomeLoadLambda(String title, String subtitle, T3.a_2 titleData, int examId, int changedFlags) {
        this.kind = 0;
        this.payload = title;
        this.extra = subtitle;
        this.callback = titleData;
        this.examId = examId;
        this.changedFlags = changedFlags;
    }

    public HomeLoadLambda(int changedFlags, CourseCatalog catalog, a0.h_2 modifier, T3.l_2 argsArg,
                          int subtitle) {
        this.kind = 1;
        this.examId = changedFlags;
        this.payload = catalog;
        this.extra = modifier;
        this.callback = argsArg;
        this.changedFlags = subtitle;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 $composer = (O.k_2) p1;
        switch (this.kind) {
            case 0: {
                ((Number) p2).intValue();
                // For example, with examId 2 and changedFlags 5, A3.g_2.G receives 3 and
                // SectionHeader gets 5 unchanged as its last int.
                int i = A3.g_2.G(this.examId | 1);
                HomeScreenKt2.SectionHeader((String) this.payload, (String) this.extra,
                        (T3.a_2) this.callback, $composer, i, this.changedFlags);
                return G3.s_2.a;
            }
            default: {
                ((Number) p2).intValue();
                int i = A3.g_2.G(this.changedFlags | 1);
                // examId here holds the kind 1 constructor's changedFlags argument and goes
                // unaltered as PlayerQaTab's first int.
                LearnScreenPadKt.PlayerQaTab(this.examId, (CourseCatalog) this.payload, (a0.h_2) this.extra,
                        (T3.l_2) this.callback, $composer, i);
                return G3.s_2.a;
            }
        }
    }
}
