package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziHepanSlot;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.LiveCalendarScreen;
import java.util.List;

public final class ChartRouteContent implements T3.p_2 {

    public final Object dataA;
    public final int index;
    public final boolean flag;
    public final Object items;
    public final Object modifier;
    public final int changedBits;
    public final G3.c_2 callback;
    /**
     * kind is 0, 1 or 2 depending on which constructor ran; it is final, so the branch d takes
     * never changes for an instance.
     */
    public final int kind;


    public ChartRouteContent(BaziHepanSlot slot, int index, boolean flag, T3.a_2 items, T3.a_2 callback,
                             a0.h_2 modifier, int changedBits) {
        this.kind = 0;
        this.dataA = slot;
        this.index = index;
        this.flag = flag;
        this.items = items;
        this.callback = callback;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object o, Object o1) {
        switch (this.kind) {
            case 0: {
                O.k_2 composer = (O.k_2) o;
                int changed = A3.g_2.G(this.changedBits | 1);
                // This is the same ChartSlot call that ChartContent.d makes from its own fields.
                BaziHepanScreenKt.ChartSlot((BaziHepanSlot) this.dataA, this.index, this.flag, (T3.a_2) this.items,
                        (T3.a_2) this.callback, (a0.h_2) this.modifier, composer, changed);
                return G3.s_2.a;
            }
            case 1: {
                // Here index carries the changed flags and changedBits the default mask
                O.k_2 composer = (O.k_2) o;
                int changed = A3.g_2.G(this.index | 1);
                LiuyaoClassicScreensKt.InputField((String) this.dataA, (String) this.items, (a0.h_2) this.modifier,
                        this.flag, (T3.l_2) this.callback, composer, changed, this.changedBits);
                return G3.s_2.a;
            }
            // Any kind other than 0 or 1 lands here; only the third constructor sets 2, and it is
            // the one that stores NavActions in dataA and a T3.l_2 in both callback and modifier,
            // which these casts need.
            default: {
                O.k_2 composer = (O.k_2) o;
                int changed = A3.g_2.G(this.changedBits | 1);
                LiveCalendarScreen.CalendarPanel((NavActions) this.dataA, (List) this.items, this.flag, this.index,
                        (T3.l_2) this.callback, (T3.l_2) this.modifier, composer, changed);
                return G3.s_2.a;
            }
        }
    }

    public ChartRouteContent(String dataA, String items, a0.h_2 modifier, boolean flag, T3.l_2 callback, int index, int changedBits) {
        this.kind = 1;
        this.dataA = dataA;
        this.items = items;
        this.modifier = modifier;
        this.flag = flag;
        this.callback = callback;
        this.index = index;
        this.changedBits = changedBits;
    }

    public ChartRouteContent(NavActions navActions, List items, boolean flag, int index, T3.l_2 callback, T3.l_2 modifier, int changedBits) {
        this.kind = 2;
        this.dataA = navActions;
        this.items = items;
        this.flag = flag;
        this.index = index;
        this.callback = callback;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }
}
