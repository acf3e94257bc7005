/*
 * Wraps one of two composable calls so it can be run later with a composer argument. The
 * constructor that is used fixes kind, and kind decides both which call runs and how target is
 * cast.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.ui.nav.isAgeMode;
import com.gartevio.guoxue.ui.theme.GxThemeKt;

public final class ComposeBoolLambda implements T3.p_2 {
    public final Object target;
    public final boolean flag;
    public final int kind;
    public final int changed;

    public ComposeBoolLambda(isAgeMode target, boolean flag, int changed) {
        this.kind = 0;
        this.target = target;
        this.flag = flag;
        this.changed = changed;
    }

    public ComposeBoolLambda(boolean flag, T3.p_2 target, int changed) {
        this.kind = 1;
        this.flag = flag;
        this.target = target;
        this.changed = changed;
    }

    @Override
    public Object d(Object o, Object o1) {
        O.k_2 a = (O.k_2) o;
        switch (this.kind) {
            case 0:
                // changed is passed with its lowest bit forced on, so 4 becomes 5 and 5 stays 5.
                PaipanSettingsKt2.SettingsScreen((isAgeMode) this.target, this.flag, a, A3.g_2.G(this.changed | 1));
                return G3.s_2.a;
            default:
                GxThemeKt.GxTheme(this.flag, (T3.p_2) this.target, a, A3.g_2.G(this.changed | 1));
                return G3.s_2.a;
        }
    }
}
