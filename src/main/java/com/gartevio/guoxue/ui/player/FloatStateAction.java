/*
 * Reports a chosen playback speed, then hides the speed menu. a() passes the stored float to the
 * callback, writes Boolean.FALSE into the menu holder, and returns s_2.a.
 */
package com.gartevio.guoxue.ui.player;

import G3.s_2;

import O.o0_2;

import T3.a_2;
import T3.l_2;

public final class FloatStateAction implements a_2 {
    public final l_2 $onSpeedChange;
    public final o0_2 $showSpeedMenu$delegate;
    public final float $speed;

    public FloatStateAction(float speed, o0_2 showSpeedMenu, l_2 onSpeedChange) {
        this.$onSpeedChange = onSpeedChange;
        this.$speed = speed;
        this.$showSpeedMenu$delegate = showSpeedMenu;
    }

    @Override
    public final Object a() {
        this.$onSpeedChange.invoke(Float.valueOf(this.$speed));
        this.$showSpeedMenu$delegate.setValue(Boolean.FALSE);
        return s_2.a;
    }
}
