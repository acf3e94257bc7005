/*
 * Captures ten arguments for one HomeTabScreenKt.HomeTabScreen call plus a change value, and
 * replays them in constructor order each time d() runs, inserting the composer before the change
 * value. The second d() argument is cast to Integer and otherwise unused, so a non-Integer there
 * throws ClassCastException.
 */
package com.gartevio.guoxue.ui.ucenter;

import com.gartevio.guoxue.ui.nav.NavActions;
import java.util.ArrayList;

public final class ScopedRefreshLambda implements T3.p_2 {
    public final NavActions $userRepository;
    public final ArrayList $tasks;
    public final boolean $authorized;
    public final boolean $visible;
    public final int $selectedTab;
    public final int $tabCount;
    public final HomeTabConfig $homeConfig;
    public final T3.l_2 $onTabSelect;
    public final T3.a_2 $onAskClick;
    public final T3.a_2 $onRefresh;
    public final int $$changed;

    /**
     * The tasks parameter is typed ArrayList, not List, so callers must pass that concrete class.
     * Two booleans and two ints sit side by side here and are easy to swap.
     */
    public ScopedRefreshLambda(NavActions navActions, ArrayList arrayList, boolean z, boolean z2, int i, int i2, HomeTabConfig homeTabConfig, T3.l_2 function1, T3.a_2 function0, T3.a_2 function02, int i3) {
        this.$userRepository = navActions;
        this.$tasks = arrayList;
        this.$authorized = z;
        this.$visible = z2;
        this.$selectedTab = i;
        this.$tabCount = i2;
        this.$homeConfig = homeTabConfig;
        this.$onTabSelect = function1;
        this.$onAskClick = function0;
        this.$onRefresh = function02;
        this.$$changed = i3;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        HomeTabScreenKt.HomeTabScreen(this.$userRepository, this.$tasks, this.$authorized, this.$visible, this.$selectedTab, this.$tabCount, this.$homeConfig, this.$onTabSelect, this.$onAskClick, this.$onRefresh, composer, A3.g_2.G(this.$$changed | 1));
        return G3.s_2.a;
    }
}
