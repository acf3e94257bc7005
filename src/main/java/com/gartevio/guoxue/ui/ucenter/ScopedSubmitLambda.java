/*
 * Replays a tab index, a T3.l_2, a T3.a_2 and a change value into MyQaScreenPadKt.QaEmptyState on
 * each d() call. The constructor parameter named $changed is stored as $singleTab and reaches the
 * call with its low bit set through A3.g_2.G, so 0 becomes G(1).
 */
package com.gartevio.guoxue.ui.ucenter;

public final class ScopedSubmitLambda implements T3.p_2 {
    public final int $selectedTab;
    public final T3.l_2 $onBindTab;
    public final T3.a_2 $onNative;
    public final int $singleTab;

    public ScopedSubmitLambda(int selectedTab, T3.l_2 function1, T3.a_2 function0, int $changed) {
        this.$selectedTab = selectedTab;
        this.$onBindTab = function1;
        this.$onNative = function0;
        this.$singleTab = $changed;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        MyQaScreenPadKt.QaEmptyState(this.$selectedTab, this.$onBindTab, this.$onNative, composer, A3.g_2.G(this.$singleTab | 1));
        return G3.s_2.a;
    }
}
