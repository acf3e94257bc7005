/*
 * Holds a coroutine scope, a repository, an order, a context, a data source and several state
 * holders. When a runs, it sets the dialog state to null and then starts a DeleteOrderCoroutine on
 * the scope through e4.e_2.b, handing it all the other captured values. a returns G3.s_2.a right
 * after the call to e4.e_2.b.
 */
package com.gartevio.guoxue.shop;

import android.content.Context;

public final class LaunchLoadAction implements T3.a_2 {
    public final O.o0_2 $dialogState;
    public final MallOrder $order;
    public final Y.q_2 $prefs;
    public final MallRepository $repo;
    public final j4.c_2 $scope;
    public final O.l0_2 $successTrigger;
    public final O.l0_2 $survey4PendingTrigger;
    public final O.o0_2 $surveyPending;
    public final Context context;
    public final O.l0_2 reviewPendingTrigger;
    public final O.o0_2 reviewSheetOrder;
    public final O.o0_2 survey3SheetOrder;

    /**
     * Parameters map by position: the three O.o0_2 after the data source become survey3SheetOrder,
     * $surveyPending and reviewSheetOrder, and the three O.l0_2 become $survey4PendingTrigger,
     * reviewPendingTrigger and $successTrigger, in that order.
     */
    public LaunchLoadAction(j4.c_2 coroutineScope, O.o0_2 mutableState, MallRepository mallRepository, MallOrder mallOrder, Context context, Y.q_2 shopDataSource, O.o0_2 mutableState2, O.o0_2 mutableState3, O.o0_2 mutableState4, O.l0_2 mutableIntState, O.l0_2 mutableIntState2, O.l0_2 mutableIntState3) {
        this.$scope = coroutineScope;
        this.$dialogState = mutableState;
        this.$repo = mallRepository;
        this.$order = mallOrder;
        this.context = context;
        this.$prefs = shopDataSource;
        this.survey3SheetOrder = mutableState2;
        this.$surveyPending = mutableState3;
        this.reviewSheetOrder = mutableState4;
        this.$survey4PendingTrigger = mutableIntState;
        this.reviewPendingTrigger = mutableIntState2;
        this.$successTrigger = mutableIntState3;
    }

    @Override
    public final Object a() {
        // The dialog state is cleared before the coroutine is created, so it is already null when
        // the coroutine is handed the other values.
        this.$dialogState.setValue(null);
        MallOrder mallOrder = this.$order;
        j4.c_2 coroutineScope = this.$scope;
        O.l0_2 mutableIntState = this.$survey4PendingTrigger;
        O.l0_2 mutableIntState2 = this.reviewPendingTrigger;
        O.l0_2 mutableIntState3 = this.$successTrigger;
        MallRepository mallRepository = this.$repo;
        Context context = this.context;
        Y.q_2 shopDataSource = this.$prefs;
        O.o0_2 mutableState = this.survey3SheetOrder;
        O.o0_2 mutableState2 = this.$surveyPending;
        O.o0_2 mutableState3 = this.reviewSheetOrder;
        // DeleteOrderCoroutine takes the mutable states before the int triggers, unlike this
        // class's constructor. The scope is passed both as the launch target and into the
        // coroutine itself, and the last constructor argument is null.
        e4.e_2.b(coroutineScope, null, null, new DeleteOrderCoroutine(mallRepository, mallOrder, context, coroutineScope, shopDataSource, mutableState, mutableState2, mutableState3, mutableIntState, mutableIntState2, mutableIntState3, null), 3);
        return G3.s_2.a;
    }
}
