/*
 * Restart callback that calls NavItem again with the stored tab, two boolean flags and click
 * callback, in constructor order, when Compose recomposes the scope. The second invoke argument is
 * ignored. The stored flags are replayed with bit 0 set through updateChangedFlags, so the call is
 * forced to run.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavItemContent implements Function2 {
    public final Function0 onClick;
    public final boolean enabled;
    public final int flags;
    public final NavTab route;
    public final boolean visible;

    public NavItemContent(NavTab navTab, boolean z, boolean z2, Function0 function0, int i) {
        this.route = navTab;
        this.enabled = z;
        this.visible = z2;
        this.onClick = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        NavRailKt.NavItem(this.route, this.enabled, this.visible, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
