/*
 * Restart callback for GxContentWithModal. It captures all the arguments of one call. When Compose
 * invokes it with a Composer, it replays them in constructor order, with the flags re-adapted
 * through updateChangedFlags after bit 0 is set. The Integer argument is unboxed and discarded.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GxContentWithModalContent implements Function2 {
    public final Function0 onAction;
    public final Modifier holder;
    /**
     * onBack holds the LayoutMode, onOpen the LayoutMetrics, route the Tab and state the
     * NavActions. Each goes back to the same position it had in the constructor.
     */
    public final LayoutMode onBack;
    public final LayoutMetrics onOpen;
    public final boolean enabled;
    public final int flags;
    public final NavActions state;
    public final NavDestination third;
    public final NavDestination first;
    public final Tab route;
    public final NavDestination second;

    public GxContentWithModalContent(Modifier modifier, LayoutMode layoutMode, LayoutMetrics layoutMetrics, Tab navTab, NavDestination navDestination, NavDestination navDestination2, boolean z, NavDestination navDestination3, Function0 function0, NavActions navActions, int i) {
        this.holder = modifier;
        this.onBack = layoutMode;
        this.onOpen = layoutMetrics;
        this.route = navTab;
        this.first = navDestination;
        this.second = navDestination2;
        this.enabled = z;
        this.third = navDestination3;
        this.onAction = function0;
        this.state = navActions;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 forces the restarted call to run instead of being skipped.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Modifier modifier = this.holder;
        Function0 function0 = this.onAction;
        GxNavKt.GxContentWithModal(modifier, this.onBack, this.onOpen, this.route, this.first, this.second, this.enabled, this.third, function0, this.state, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
