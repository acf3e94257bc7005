/*
 * Replays one of two top-bar calls with the single stored callback. Mode 0 calls
 * ExamScreenLayout.topBar, and any other mode calls PaipanScreenKt.PaipanTopBar. Both branches
 * build the flags the same way, by setting bit 0 of changedFlags and passing it through A3.g_2.G.
 */
package com.gartevio.guoxue.ui.exam;

import com.gartevio.guoxue.ui.paipan.PaipanScreenKt;

public final class ExamFooterLambda implements T3.p_2 {
    // Selects which composable this restart lambda re-invokes
    public final int mode;
    public final T3.a_2 onClick;
    public final int changedFlags;

    /**
     * The flags come first and mode second, unlike the field order. Swapping the two ints would
     * quietly pick the wrong branch.
     */
    public ExamFooterLambda(int changedFlags, int mode, T3.a_2 onClick) {
        this.mode = mode;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 $composer = (O.k_2) p1;
        switch (this.mode) {
            case 0: {
                ((Number) p2).intValue();
                int i = A3.g_2.G(this.changedFlags | 1);
                ExamScreenLayout.topBar(this.onClick, $composer, i);
                return G3.s_2.a;
            }
            // Any mode other than 0, including negative values, lands here.
            default: {
                ((Number) p2).intValue();
                int i = A3.g_2.G(this.changedFlags | 1);
                PaipanScreenKt.PaipanTopBar(this.onClick, $composer, i);
                return G3.s_2.a;
            }
        }
    }
}
