/*
 * Stores school, input, navigator and index, so that d can call
 * PaipanResultScreenKt.PaipanResultScreen with them and the composer it receives.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.DivinationSchool;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class RenderPaipanTask implements T3.p_2 {
    public final DivinationSchool school;
    public final String input;
    public final NavActions navigator;
    public final int index;
    public final int changedFlags;
    public final int flags;

    public RenderPaipanTask(DivinationSchool school, String input, NavActions navigator,
                            int index, int changedFlags, int flags) {
        this.school = school;
        this.input = input;
        this.navigator = navigator;
        this.index = index;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object d(Object composer, Object ignore) {
        // Only changedFlags is altered: its lowest bit is set before A3.g_2.G, so 8 becomes 9.
        // flags goes through as stored.
        int changed = A3.g_2.G(this.changedFlags | 1);

        PaipanResultScreenKt.PaipanResultScreen(
                this.school, this.input, this.navigator, this.index,
                (O.k_2) composer, changed, this.flags
        );

        return G3.s_2.a;
    }
}
