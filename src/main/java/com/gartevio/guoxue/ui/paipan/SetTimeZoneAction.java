/*
 * Stores the LifeAspect in the state when a runs, or null when clear is true. For example, clear
 * false with an aspect stores that aspect.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.LifeAspect;

public final class SetTimeZoneAction implements T3.a_2 {
    public final boolean clear;
    public final LifeAspect lifeAspect;
    public final O.o0_2 state;

    public SetTimeZoneAction(boolean clear, LifeAspect lifeAspect, O.o0_2 state) {
        this.clear = clear;
        this.lifeAspect = lifeAspect;
        this.state = state;
    }

    @Override
    public final Object a() {
        LifeAspect value = this.clear ? null : this.lifeAspect;
        this.state.setValue(value);
        return G3.s_2.a;
    }
}
