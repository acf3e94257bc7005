/*
 * Flips the sync switch held in syncing. If it is on, it is turned off. If it is off and the user
 * is logged in, it is turned on and a DaliurenForm.DaliurenSaveCoroutine is started on scope. If
 * the user is logged out, the navigator's logout callback runs and syncing stays off.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.net.AuthStorage;
import com.gartevio.guoxue.ui.nav.isAgeMode;

public final class ToggleSyncAction implements T3.a_2 {
    public final isAgeMode navigator;
    public final O.o0_2 syncing;
    public final e4.C_2 scope;
    public final boolean forceRefresh;
    public final O.o0_2 pageState;
    public final O.l0_2 pageIndexSetter;
    public final O.o0_2 errorState;
    public final O.l0_2 errorIndexSetter;

    public ToggleSyncAction(isAgeMode navigator, O.o0_2 syncing, e4.C_2 scope, boolean forceRefresh, O.o0_2 pageState, O.l0_2 pageIndexSetter, O.o0_2 errorState, O.l0_2 errorIndexSetter) {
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
    public Object a() {
        // The current state is read from syncing itself rather than passed in; a null value would
        // fail on unboxing.
        if (((Boolean) this.syncing.getValue()).booleanValue()) {
            this.syncing.setValue(false);
        } else if (AuthStorage.isLoggedIn()) {
            // syncing becomes true before the coroutine is handed to e4.e_2.b along with the page
            // and error states and their setters.
            this.syncing.setValue(true);
            e4.e_2.b(this.scope, null, null, new DaliurenForm.DaliurenSaveCoroutine(this.forceRefresh, this.pageState, this.pageIndexSetter, this.errorState, this.errorIndexSetter, null), 3);
        } else {
            this.navigator.getOnLogout().a();
        }
        return G3.s_2.a;
    }
}
