/*
 * Bundles states and services for one of two click actions; the constructor used fixes index and
 * decides what each shared field holds. Index 0 builds a RemoveSelectedContinuation from the
 * account, context, repository, scope, navigator and both states, and starts it through e4.e_2.b.
 * Index 1 passes three states, the context, HomeLive, NavActions and an e4.C_2 to
 * HomeScreenKt2.handleSubscribe.
 */
package com.gartevio.guoxue.shop;

import android.content.Context;

public final class ShopLaunchAction implements T3.a_2 {
    public final int index;
    public final Object scope;
    public final Object account;
    public final O.o0_2 stateA;
    public final O.o0_2 stateB;
    public final Context context;
    public final Object navigator;
    public final Object handler;

    /**
     * In this form scope holds the j4.c_2, account and navigator hold Y.q_2 values, and handler
     * holds the MallRepository.
     */
    public ShopLaunchAction(O.o0_2 stateA, O.o0_2 stateB, Y.q_2 account, Y.q_2 navigator, Context context, MallRepository mallRepository, j4.c_2 coroutineScope) {
        this.index = 0;
        this.scope = coroutineScope;
        this.account = account;
        this.context = context;
        this.handler = mallRepository;
        this.navigator = navigator;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    /**
     * In this form scope holds HomeLive, account the NavActions, navigator the e4.C_2 and handler
     * the third state.
     */
    public ShopLaunchAction(O.o0_2 stateA, O.o0_2 stateB, O.o0_2 thirdState, Context context, com.gartevio.guoxue.ui.home.HomeLive homeLive, com.gartevio.guoxue.ui.nav.NavActions navActions, e4.C_2 coroutineScope) {
        this.index = 1;
        this.scope = homeLive;
        this.account = navActions;
        this.navigator = coroutineScope;
        this.stateA = stateA;
        this.context = context;
        this.stateB = stateB;
        this.handler = thirdState;
    }

    @Override
    public final Object a() {
        switch (this.index) {
            case 0:
                // The block gets the same scope it is launched on, so it can use that scope
                // itself.
                RemoveSelectedContinuation block = new RemoveSelectedContinuation((Y.q_2) this.account, this.context, (MallRepository) this.handler, (j4.c_2) this.scope, (Y.q_2) this.navigator, this.stateA, this.stateB, null);

                e4.e_2.b((j4.c_2) this.scope, null, null, block, 3);
                return G3.s_2.a;
            default:
                // The fields are cast back to the types the second constructor stored in them.
                com.gartevio.guoxue.ui.home.HomeLive homeLive = (com.gartevio.guoxue.ui.home.HomeLive) this.scope;
                com.gartevio.guoxue.ui.nav.NavActions navActions = (com.gartevio.guoxue.ui.nav.NavActions) this.account;
                e4.C_2 coroutineScope = (e4.C_2) this.navigator;
                O.o0_2 stateA = this.stateA;
                Context context = this.context;
                O.o0_2 stateB = this.stateB;
                // The argument order differs from the constructor's: the three states come first,
                // then the context, HomeLive, NavActions and scope.
                com.gartevio.guoxue.ui.home.HomeScreenKt2.handleSubscribe(stateA, stateB, (O.o0_2) this.handler, context, homeLive, navActions, coroutineScope);
                return G3.s_2.a;
        }
    }
}
