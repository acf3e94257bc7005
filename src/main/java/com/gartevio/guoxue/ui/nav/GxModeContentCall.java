/*
 * Restart callback that re-invokes GxModeContent with the layout mode, metrics, tab, two
 * destinations, enabled flag and actions captured at construction. Compose passes the Composer and
 * an Integer that is ignored. The stored flags get bit 0 set and are adapted by
 * updateChangedFlags, so the restarted call runs with the same inputs as the original.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GxModeContentCall implements Function2 {
    public final LayoutMode onBack;
    public final Tab state;
    public final boolean enabled;
    public final NavDestination second;
    public final LayoutMetrics onOpen;
    public final NavActions route;
    public final int flags;
    public final NavDestination first;

    /**
     * state holds the Tab and route holds the NavActions. first and second reach GxModeContent
     * in constructor order.
     */
    public GxModeContentCall(LayoutMode layoutMode, LayoutMetrics layoutMetrics, Tab navTab, NavDestination navDestination, NavDestination navDestination2, boolean z, NavActions navActions, int i) {
        this.onBack = layoutMode;
        this.onOpen = layoutMetrics;
        this.state = navTab;
        this.first = navDestination;
        this.second = navDestination2;
        this.enabled = z;
        this.route = navActions;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing in 1 sets the force bit, so the replay is not skipped even if no argument
        // changed.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        GxNavKt.GxModeContent(this.onBack, this.onOpen, this.state, this.first, this.second, this.enabled, this.route, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
