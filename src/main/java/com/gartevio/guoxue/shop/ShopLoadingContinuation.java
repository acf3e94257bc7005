/*
 * Starts an order load when a() is called. It writes true into the $keyword$delegate state, then
 * builds a LoadOrdersAction from the repository, the context and three states. It hands that
 * action to e4.e_2.b along with the stored scope.
 */
package com.gartevio.guoxue.shop;

import android.content.Context;

public final class ShopLoadingContinuation implements T3.a_2 {
    public final O.o0_2 $keyword$delegate;
    public final MallRepository $this_MallMainLazyContent;
    public final Context $ui;
    public final j4.c_2 scope;
    public final O.o0_2 user;
    public final O.o0_2 viewModel;

    public ShopLoadingContinuation(j4.c_2 coroutineScope, O.o0_2 mutableState, MallRepository mallRepository, Context context, O.o0_2 mutableState2, O.o0_2 mutableState3) {
        this.scope = coroutineScope;
        this.$keyword$delegate = mutableState;
        this.$this_MallMainLazyContent = mallRepository;
        this.$ui = context;
        this.viewModel = mutableState2;
        this.user = mutableState3;
    }

    @Override
    public final Object a() {
        O.o0_2 state = this.$keyword$delegate;
        // The flag is set to true before the action is built. The same state object is then passed
        // into LoadOrdersAction, so it already reads true by the time e4.e_2.b receives the
        // action.
        state.setValue(Boolean.TRUE);
        O.o0_2 mutableState3 = this.user;
        MallRepository mallRepository = this.$this_MallMainLazyContent;
        Context ctx = this.$ui;
        O.o0_2 mutableState2 = this.viewModel;
        LoadOrdersAction action = new LoadOrdersAction(mallRepository, ctx, state, mutableState2, mutableState3, null);
        e4.e_2.b(this.scope, null, null, action, 3);
        return G3.s_2.a;
    }
}
