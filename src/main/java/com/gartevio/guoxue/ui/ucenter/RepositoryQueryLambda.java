/*
 * Holds the same six kinds of values as RepositoryLoadLambda, but hands them to
 * AccountSettingsScreen.AccountNavHost when d runs, along with the composer.
 */
package com.gartevio.guoxue.ui.ucenter;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.a_2;
import T3.l_2;
import T3.p_2;
import com.gartevio.guoxue.data.UserInfo;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class RepositoryQueryLambda implements p_2 {
    /**
     * Every field is final and set once, so each d call passes the same values, and only the
     * composer may differ between calls.
     */
    public final NavActions navState;
    public final UserInfo repository;
    public final a_2 onLoad;
    public final String query;
    public final l_2 onChange;
    public final a_2 onClear;
    public final int changedFlags;

    public RepositoryQueryLambda(NavActions navState, UserInfo repository, a_2 onLoad, String query, l_2 onChange, a_2 onClear, int changedFlags) {
        this.navState = navState;
        this.repository = repository;
        this.onLoad = onLoad;
        this.query = query;
        this.onChange = onChange;
        this.onClear = onClear;
        this.changedFlags = changedFlags;
    }

    @Override // T3.p_2
    public final Object d(Object composerObj, Object changedObj) {
        k_2 composer = (k_2) composerObj;
        ((Integer) changedObj).intValue();
        // intValue is called on the second argument of d, so it must be a non-null Integer, but
        // the result is discarded. changedFlags gets bit 0 set before g_2.G.
        int changed = g_2.G(this.changedFlags | 1);
        AccountSettingsScreen.AccountNavHost(this.navState, this.repository, this.onLoad, this.query, this.onChange, this.onClear, composer, changed);
        return s_2.a;
    }
}
