/*
 * Replays PlayerMenusKt.showSpeedMenu with the stored speed and callback, using the k_2 passed to
 * d. The stored mask gets its lowest bit set and goes through g_2.G. The second argument is cast
 * to Integer and its value dropped, so null or another type throws before the call.
 */
package com.gartevio.guoxue.ui.player;

import A3.g_2;

import G3.s_2;

import O.k_2;

import T3.l_2;
import T3.p_2;

public final class PlayerContentComposable implements p_2 {
    public final float $currentSpeed;
    public final l_2 $onSpeedSelected;
    public final int $$changed;

    public PlayerContentComposable(float currentSpeed, l_2 onSpeedSelected, int changed) {
        this.$currentSpeed = currentSpeed;
        this.$onSpeedSelected = onSpeedSelected;
        this.$$changed = changed;
    }

    @Override
    public final Object d(Object o, Object o1) {
        k_2 composer = (k_2) o;
        ((Integer) o1).intValue();
        PlayerMenusKt.showSpeedMenu(this.$currentSpeed, this.$onSpeedSelected, composer, g_2.G(this.$$changed | 1));
        return s_2.a;
    }
}
