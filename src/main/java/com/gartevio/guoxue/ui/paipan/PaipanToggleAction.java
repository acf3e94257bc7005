/*
 * Action with three modes. Modes 0 and 1 send the negated flag to a T3.l_2 callback, and mode 2,
 * set by the O.o0_2 constructor, calls CacheRegistry.invalidateAll with the pro display mode when
 * flag is true and the basic one otherwise, then sets the state to FALSE.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.DefaultSettings;

public final class PaipanToggleAction implements T3.a_2 {
    public final int mode;
    public final Object target;
    public final boolean flag;

    public PaipanToggleAction(int mode, T3.l_2 target, boolean flag) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    public PaipanToggleAction(O.o0_2 target, boolean flag) {
        mode = 2;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public Object a() {
        switch (this.mode) {
            case 0:
                // For example, a flag of true sends FALSE to the callback.
                Boolean value = !flag;
                ((T3.l_2) target).invoke(value);
                return G3.s_2.a;
            case 1:
                Boolean value2 = !flag;
                ((T3.l_2) target).invoke(value2);
                return G3.s_2.a;
            default:
                CacheRegistry.invalidateAll(flag ? DefaultSettings.DisplayMode.PRO_DISPLAY : DefaultSettings.DisplayMode.BASIC_DISPLAY);
                Boolean value3 = Boolean.FALSE;
                ((O.o0_2) target).setValue(value3);
                return G3.s_2.a;
        }
    }
}
