/*
 * Performs one of three actions on a single untyped target, picked by id; the target's type must
 * match the id.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.media3.exoplayer.ExoPlayer;

public final class DiscoverSwitchAction implements T3.a_2 {
    public final int id;
    public final Object target;

    public DiscoverSwitchAction(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object a() {
        switch (id) {
            case 0: {
                // For id 0 target must be an e4.C_2; a fresh
                // SearchScreenKt$ClearSearchHistorySuspend is built on each click and handed to
                // e4.e_2.b with that target.
                SearchScreenKt$ClearSearchHistorySuspend action = new SearchScreenKt$ClearSearchHistorySuspend(2, null);
                e4.e_2.b((e4.C_2)target, null, null, action, 3);
                return G3.s_2.a;
            }
            case 1: {
                ((ExoPlayer)target).H();
                return G3.s_2.a;
            }
            default: {
                // Unlike the other branches, this one returns the result of h instead of G3.s_2.a.
                return ((w.C_2)target).h();
            }
        }
    }
}
