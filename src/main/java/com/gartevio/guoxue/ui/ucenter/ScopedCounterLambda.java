/*
 * Captures a tab index, two counts and a T3.l_2 callback, and replays them in constructor order
 * into MyQaScreenPadKt.AskTabs on each d() call. The change value gets its low bit set before
 * A3.g_2.G. The second d() argument is cast to Integer and otherwise ignored.
 */
package com.gartevio.guoxue.ui.ucenter;

public final class ScopedCounterLambda implements T3.p_2 {
    public final int $selectedTab;
    public final int $askCount;
    public final int $answerCount;
    public final T3.l_2 $onTabSelect;
    public final int $$changed;

    public ScopedCounterLambda(int i, int i2, int i3, T3.l_2 function1, int i4) {
        this.$selectedTab = i;
        this.$askCount = i2;
        this.$answerCount = i3;
        this.$onTabSelect = function1;
        this.$$changed = i4;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        MyQaScreenPadKt.AskTabs(this.$selectedTab, this.$askCount, this.$answerCount, this.$onTabSelect, composer, A3.g_2.G(this.$$changed | 1));
        return G3.s_2.a;
    }
}
