/*
 * Restart callback for NavItems. It stores the selected tab, entry list, key set, a count, the
 * pick callback and a Modifier. When Compose restarts the scope, it passes them back in that order
 * with the Composer and the stored flags, after bit 0 is set and updateChangedFlags adapts them.
 * The Integer argument is discarded.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavItemsContent implements Function2 {
    public final Function1 onPick;
    public final Modifier holder;
    /**
     * The list and set references are kept as given; no copy is made here.
     */
    public final List entries;
    public final int count;
    public final NavTab route;
    public final Set keys;
    public final int flags;

    public NavItemsContent(NavTab navTab, List list, Set set, int i, Function1 function1, Modifier modifier, int i2) {
        this.route = navTab;
        this.entries = list;
        this.keys = set;
        this.count = i;
        this.onPick = function1;
        this.holder = modifier;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        List list = this.entries;
        Set set = this.keys;
        Function1 function1 = this.onPick;
        Modifier modifier = this.holder;
        NavRailKt.NavItems(this.route, list, set, this.count, function1, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
