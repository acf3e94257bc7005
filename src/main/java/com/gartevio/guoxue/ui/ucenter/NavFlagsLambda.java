/*
 * When d runs, calls NoticeScreenKt.NoticeScreen with a derived flags value, the flags field, the
 * composer, the NavActions value and the enabled switch, in that order.
 */
package com.gartevio.guoxue.ui.ucenter;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.p_2;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class NavFlagsLambda implements p_2 {
    public final NavActions navState;
    public final boolean enabled;
    public final int changedFlags;
    public final int flags;

    public NavFlagsLambda(NavActions navState, boolean enabled, int flags, int changedFlags) {
        this.navState = navState;
        this.enabled = enabled;
        this.changedFlags = flags;
        this.flags = changedFlags;
    }

    @Override // T3.p_2
    public final Object d(Object composerObj, Object changedObj) {
        k_2 composer = (k_2) composerObj;
        ((Integer) changedObj).getClass();
        // The value given to g_2.G comes from the changedFlags field with bit 0 set. flags is
        // passed on unchanged as the second argument.
        int changed = g_2.G(this.changedFlags | 1);
        boolean enabled = this.enabled;
        NoticeScreenKt.NoticeScreen(changed, this.flags, composer, this.navState, enabled);
        return s_2.a;
    }
}
