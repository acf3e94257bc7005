/*
 * Captures the six arguments of CallbackRunner.ExpandableContent, including a NavActions value,
 * and calls that function again with them each time d runs.
 */
package com.gartevio.guoxue.ui.ucenter;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.a_2;
import T3.l_2;
import T3.p_2;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class ExpandableContentLambda implements p_2 {
    public final NavActions navState;
    public final boolean expanded;
    public final a_2 onAction;
    public final String title;
    public final l_2 content;
    public final a_2 onDismiss;
    public final int changedFlags;

    public ExpandableContentLambda(NavActions navState, boolean expanded, a_2 onAction, String title, l_2 content, a_2 onDismiss, int changedFlags) {
        this.navState = navState;
        this.expanded = expanded;
        this.onAction = onAction;
        this.title = title;
        this.content = content;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override // T3.p_2
    public final Object d(Object composerObj, Object changedObj) {
        k_2 composer = (k_2) composerObj;
        ((Integer) changedObj).intValue();
        // The second argument of d must be a non-null Integer, since intValue is called on it, but
        // its value is dropped. The flags passed on are changedFlags with bit 0 set, then given to
        // g_2.G.
        int changed = g_2.G(this.changedFlags | 1);
        CallbackRunner.ExpandableContent(this.navState, this.expanded, this.onAction, this.title, this.content, this.onDismiss, composer, changed);
        return s_2.a;
    }
}
