/*
 * Bundles four state holders and a scope so that a no-argument callback can pass them, in
 * constructor order, to FavScreenKt.loadMore each time a() runs, then return G3.s_2.a.
 */
package com.gartevio.guoxue.ui.ucenter;

public final class LoadDataAction implements T3.a_2 {
    public final e4.C_2 $scope;
    public final O.o0_2 $isLoadingLearn$delegate;
    public final O.o0_2 $isLoadingNote$delegate;
    public final O.o0_2 $isLoadingFav$delegate;
    public final O.o0_2 $showLogout$delegate;

    public LoadDataAction(O.o0_2 mutableState, O.o0_2 mutableState2, O.o0_2 mutableState3, O.o0_2 mutableState4, e4.C_2 coroutineScope) {
        this.$scope = coroutineScope;
        this.$isLoadingLearn$delegate = mutableState;
        this.$isLoadingNote$delegate = mutableState2;
        this.$isLoadingFav$delegate = mutableState3;
        this.$showLogout$delegate = mutableState4;
    }

    /**
     * Keeps nothing beyond the captured references, so calling a() twice calls loadMore twice with
     * the same holders.
     */
    @Override
    public final Object a() {
        FavScreenKt.loadMore(this.$isLoadingLearn$delegate, this.$isLoadingNote$delegate, this.$isLoadingFav$delegate, this.$showLogout$delegate, this.$scope);
        return G3.s_2.a;
    }
}
