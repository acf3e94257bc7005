/*
 * Routes one d method to four calls chosen by kind: 0 calls CsChatSheetKt.OnlineAgentsPanel, 1
 * calls HomeScreenKt2.LiveRowItem, 2 calls HomeScreenKt.SectionBlock, and any other value calls
 * HistoryScreenKt.FilterTab. The Object slots first, second and third hold different types in each
 * branch and are cast at the call, so a mismatch surfaces as ClassCastException inside d. Every
 * branch sets the low bit of changed and returns G3.s_2.a.
 */
package com.gartevio.guoxue.ui.cs;

import com.gartevio.guoxue.data.HomeSection;
import com.gartevio.guoxue.ui.home.HomeLive;
import com.gartevio.guoxue.ui.home.HomeScreenKt2;
import com.gartevio.guoxue.ui.home.HomeScreenKt;
import com.gartevio.guoxue.ui.nav.LayoutMetrics;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.ucenter.HistoryScreenKt;

import java.util.List;

public final class MultiTabContent implements T3.p_2 {

    // Selects which lambda body runs and how first, second and third are cast.
    public final int kind;
    public final Object first;
    public final boolean selected;
    public final Object second;
    public final Object third;
    public final int changed;

    /**
     * This constructor takes kind as its second int. The caller must supply objects of the types
     * the chosen branch casts to, for example a HomeSection, a LayoutMetrics and a NavActions for
     * kind 2.
     */
    public MultiTabContent(int i, int i2, Object obj, Object obj2, Object obj3, boolean z) {
        this.kind = i2;
        this.first = obj;
        this.selected = z;
        this.second = obj2;
        this.third = obj3;
        this.changed = i;
    }

    /**
     * This constructor always sets kind 3. It stores the DensityScale in first, the String in
     * second and the callback in third, which the default branch reads back.
     */
    public MultiTabContent(int i, T3.a_2 function0, DensityScale densityScale, String str, boolean z) {
        this.kind = 3;
        this.first = densityScale;
        this.second = str;
        this.selected = z;
        this.third = function0;
        this.changed = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).getClass();
                CsChatSheetKt.OnlineAgentsPanel((DensityScale) this.first, this.selected, (List) this.second, (a0.h_2) this.third, composer, A3.g_2.G(this.changed | 1));
                return G3.s_2.a;
            case 1:
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                HomeScreenKt2.LiveRowItem((HomeLive) this.first, this.selected, (T3.a_2) this.second, (T3.a_2) this.third, composer2, A3.g_2.G(this.changed | 1));
                return G3.s_2.a;
            case 2:
                O.k_2 composer3 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                HomeScreenKt.SectionBlock((HomeSection) this.first, this.selected, (LayoutMetrics) this.second, (NavActions) this.third, composer3, A3.g_2.G(this.changed | 1));
                return G3.s_2.a;
            default:
                // FilterTab takes the processed flags and the composer ahead of its data, and it
                // receives the slots in the order third, first, second rather than slot order.
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                O.k_2 composer4 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                HistoryScreenKt.FilterTab(updateChangedFlags, composer4, (T3.a_2) this.third, (DensityScale) this.first, (String) this.second, this.selected);
                return G3.s_2.a;
        }
    }
}
