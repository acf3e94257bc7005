/*
 * Reacts to a new value of the sync switch. Turning it off only clears syncing. Turning it on
 * while logged in sets syncing and passes a PaipanSaveFormCoroutine to e4.e_2.b with scope.
 * Turning it on while logged out calls the navigator's logout callback instead.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.net.AuthStorage;
import com.gartevio.guoxue.ui.nav.isAgeMode;

public final class PaipanSyncToggle implements T3.l_2 {
    public final isAgeMode navigator;
    public final O.o0_2 syncing;
    public final e4.C_2 scope;
    public final boolean forceRefresh;
    public final O.o0_2 pageState;
    public final O.l0_2 pageIndexSetter;
    public final O.o0_2 errorState;
    public final O.l0_2 errorIndexSetter;

    public PaipanSyncToggle(isAgeMode navigator, O.o0_2 syncing, e4.C_2 scope, boolean forceRefresh, O.o0_2 pageState, O.l0_2 pageIndexSetter, O.o0_2 errorState, O.l0_2 errorIndexSetter) {
        this.navigator = navigator;
        this.syncing = syncing;
        this.scope = scope;
        this.forceRefresh = forceRefresh;
        this.pageState = pageState;
        this.pageIndexSetter = pageIndexSetter;
        this.errorState = errorState;
        this.errorIndexSetter = errorIndexSetter;
    }

    @Override
    public Object invoke(Object o) {
        // A null argument fails on unboxing.
        boolean bool = (Boolean) o;
        if (!bool) {
            this.syncing.setValue(false);
        } else if (AuthStorage.isLoggedIn()) {
            this.syncing.setValue(true);
            // syncing is set before the launch; the coroutine gets forceRefresh plus the page and
            // error states and their setters.
            e4.e_2.b(this.scope, null, null, new PaipanScreen.PaipanSaveFormCoroutine(this.forceRefresh, this.pageState, this.pageIndexSetter, this.errorState, this.errorIndexSetter, null), 3);
        } else {
            // On this path, syncing is left as it was.
            this.navigator.getOnLogout().a();
        }
        return G3.s_2.a;
    }
}
