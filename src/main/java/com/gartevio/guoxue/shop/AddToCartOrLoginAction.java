/*
 * Zero-argument click callback whose action depends on kind. Kind 0 checks the login state at
 * click time. If the user is signed out it calls the navigator's logout callback; otherwise it
 * stores CartAction.ADD in state. Any other kind writes false to state and then pops the
 * navigator.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableState;

import com.gartevio.guoxue.net.AuthStorage;
import com.gartevio.guoxue.ui.nav.NavActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddToCartOrLoginAction implements Function0 {
    public final int kind;
    public final NavActions navigator;
    /**
     * Holds a CartAction for kind 0 and a Boolean for other kinds, so the caller must pass a state
     * of the type the chosen kind writes.
     */
    public final MutableState state;

    public AddToCartOrLoginAction(int type, MutableState state, NavActions navigator) {
        this.kind = type;
        this.navigator = navigator;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                if (!AuthStorage.INSTANCE.isLoggedIn()) {
                    this.navigator.getOnLogout().invoke();
                } else {
                    this.state.setValue(CartAction.ADD);
                }
                return Unit.INSTANCE;
            }
            default: {
                // The state is written before the pop callback runs.
                this.state.setValue(false);
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
