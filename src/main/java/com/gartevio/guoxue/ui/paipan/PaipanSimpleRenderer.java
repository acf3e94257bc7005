/*
 * Wraps one W.a_2 content value and draws it inside FullScreenContainer when mode is 0, or inside
 * ProfileScreens2.SettingsCard for any other mode, passing the first argument and changedFlags
 * with bit 0 set.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.ui.ucenter.ProfileScreens2;

public final class PaipanSimpleRenderer implements T3.p_2 {
    public final W.a_2 renderer;
    public final int changedFlags;
    public final int mode;

    public PaipanSimpleRenderer(W.a_2 renderer, int changedFlags, int mode) {
        this.mode = mode;
        this.renderer = renderer;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object d(Object p1, Object p2) {
        // Mode is read on every call, but it is final, so one instance always draws the same
        // container.
        switch (this.mode) {
            case 0:
                O.k_2 composer = (O.k_2) p1;
                int updatedFlags = A3.g_2.G(changedFlags | 1);
                PaipanComposablesKt.FullScreenContainer(renderer, composer, updatedFlags);
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) p1;
                int updatedFlags2 = A3.g_2.G(changedFlags | 1);
                ProfileScreens2.SettingsCard(renderer, composer2, updatedFlags2);
                return G3.s_2.a;
        }
    }
}
