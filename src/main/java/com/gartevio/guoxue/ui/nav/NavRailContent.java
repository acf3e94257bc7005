/*
 * Restart callback for NavRail. It keeps the arguments of one call, and when Compose invokes it
 * with a Composer, it hands back the tab, entries, keys, count, pick callback and three
 * no-argument callbacks in constructor order. The Composer and the adapted flags follow. The
 * Integer argument is ignored, and bit 0 is forced on before updateChangedFlags so the replay
 * runs.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavRailContent implements Function2 {
    public final Function1 onPick;
    /**
     * onBack, onOpen and onClose reach NavRail as its sixth, seventh and eighth arguments,
     * matching their constructor positions.
     */
    public final Function0 onBack;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final List entries;
    public final int count;
    public final NavTab route;
    public final Set keys;
    public final int flags;

    public NavRailContent(NavTab navTab, List list, Set set, int i, Function1 function1, Function0 function0, Function0 function02, Function0 function03, int i2) {
        this.route = navTab;
        this.entries = list;
        this.keys = set;
        this.count = i;
        this.onPick = function1;
        this.onBack = function0;
        this.onOpen = function02;
        this.onClose = function03;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        List list = this.entries;
        Set set = this.keys;
        int i = this.count;
        Function1 function1 = this.onPick;
        Function0 function0 = this.onBack;
        NavRailKt.NavRail(this.route, list, set, i, function1, function0, this.onOpen, this.onClose, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
