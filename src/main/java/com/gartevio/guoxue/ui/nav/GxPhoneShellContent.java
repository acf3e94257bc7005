/*
 * Restart callback for GxPhoneShell. It keeps the actions, tab, three no-argument callbacks, pick
 * callback, selected state and enabled flag from one call. When Compose restarts the scope, it
 * passes them back in constructor order with the Composer and flags that have bit 0 forced on. The
 * Integer argument Compose supplies is ignored.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GxPhoneShellContent implements Function2 {
    public final Function0 onBack;
    public final Function1 onPick;
    public final NavActions state;
    public final Function0 onOpen;
    public final Tab route;
    public final Function0 onClose;
    public final boolean enabled;
    public final int flags;
    /**
     * The MutableState object is stored, not its value, so the replay passes the same state object
     * the original call received.
     */
    public final MutableState selected;

    public GxPhoneShellContent(NavActions navActions, Function0 function0, Tab navTab, Function0 function02, Function0 function03, Function1 function1, MutableState mutableState, boolean z, int i) {
        this.state = navActions;
        this.onBack = function0;
        this.route = navTab;
        this.onOpen = function02;
        this.onClose = function03;
        this.onPick = function1;
        this.selected = mutableState;
        this.enabled = z;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the flags differ from the original call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        NavActions navActions = this.state;
        Function0 function0 = this.onBack;
        Function0 function02 = this.onOpen;
        Function0 function03 = this.onClose;
        MutableState mutableState = this.selected;
        GxNavKt.GxPhoneShell(navActions, function0, this.route, function02, function03, this.onPick, mutableState, this.enabled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
