/*
 * Wraps one of three deferred actions behind the no-argument a() method, and the constructor that
 * ran fixes which one through classId. Case 0 hands a repository, a Y.q_2 and two states to
 * AddressScreensKt.loadAddresses. Case 1 calls ShopPayScreenKt.checkPayResult only while a Boolean
 * state reads false. Case 2 passes four states and a scope to NoticeScreenKt.requestNextPage. The
 * Object fields are shared slots: each constructor stores its arguments where the matching case of
 * a() later casts them back.
 */
package com.gartevio.guoxue.shop;

import android.content.Context;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.NoticeScreenKt;

public final class ShopActionContinuation implements T3.a_2 {
    // selects which body a() runs
    public final int classId;
    /**
     * Every constructor fills this slot with the scope. Cases 0 and 1 cast it to j4.c_2, which
     * holds because their constructors only accept a j4.c_2.
     */
    public final e4.C_2 $this_MyClassroomList;
    public final O.o0_2 selectedLayoutMode;
    /**
     * Contents depend on classId: viewModel holds the second state (cases 0 and 2) or NavActions
     * (case 1), width holds the Y.q_2, the Context or the fourth state, and windowSizeClass holds
     * the MallRepository or the third state.
     */
    public final Object viewModel;
    public final Object width;
    public final Object windowSizeClass;

    public ShopActionContinuation(O.o0_2 mutableState, O.o0_2 mutableState2, O.o0_2 mutableState3, O.o0_2 mutableState4, e4.C_2 coroutineScope) {
        this.classId = 2;
        this.$this_MyClassroomList = coroutineScope;
        this.selectedLayoutMode = mutableState;
        this.viewModel = mutableState2;
        this.windowSizeClass = mutableState3;
        this.width = mutableState4;
    }

    @Override
    public final Object a() {
        switch (this.classId) {
            case 0:
                j4.c_2 coroutineScope = (j4.c_2) this.$this_MyClassroomList;
                O.o0_2 mutableState = this.selectedLayoutMode;
                O.o0_2 mutableState3 = (O.o0_2) this.viewModel;
                AddressScreensKt.loadAddresses(coroutineScope, (MallRepository) this.windowSizeClass, (Y.q_2) this.width, mutableState, mutableState3);
                return G3.s_2.a;
            case 1:
                O.o0_2 mutableState2 = this.selectedLayoutMode;
                // Unboxing assumes the state holds a non-null Boolean. While it reads true, the
                // check is skipped, and the case still returns Boolean.TRUE rather than G3.s_2.a.
                if (!((Boolean) mutableState2.getValue()).booleanValue()) {
                    j4.c_2 coroutineScope2 = (j4.c_2) this.$this_MyClassroomList;
                    Context ctx = (Context) this.width;
                    NavActions navActions = (NavActions) this.viewModel;
                    ShopPayScreenKt.checkPayResult(coroutineScope2, mutableState2, (MallRepository) this.windowSizeClass, ctx, navActions, true);
                }
                return Boolean.TRUE;
            default:
                e4.C_2 coroutineScope3 = this.$this_MyClassroomList;
                // The four states reach requestNextPage in the constructor's parameter order,
                // mutableState through mutableState4, because windowSizeClass took the third one
                // and width the fourth.
                NoticeScreenKt.requestNextPage(this.selectedLayoutMode, (O.o0_2) this.viewModel, (O.o0_2) this.windowSizeClass, (O.o0_2) this.width, coroutineScope3);
                return G3.s_2.a;
        }
    }

    /**
     * Sets classId 1. The Context goes into width and the NavActions into viewModel, the two slots
     * case 1 reads.
     */
    public ShopActionContinuation(O.o0_2 mutableState, Context context, MallRepository mallRepository, NavActions navActions, j4.c_2 coroutineScope) {
        this.classId = 1;
        this.selectedLayoutMode = mutableState;
        this.$this_MyClassroomList = coroutineScope;
        this.windowSizeClass = mallRepository;
        this.width = context;
        this.viewModel = navActions;
    }

    /**
     * Sets classId 0. The first state is stored in selectedLayoutMode and the second in viewModel,
     * which is the order loadAddresses receives them in.
     */
    public ShopActionContinuation(j4.c_2 coroutineScope, MallRepository mallRepository, Y.q_2 dataSource, O.o0_2 mutableState, O.o0_2 mutableState2) {
        this.classId = 0;
        this.$this_MyClassroomList = coroutineScope;
        this.windowSizeClass = mallRepository;
        this.width = dataSource;
        this.selectedLayoutMode = mutableState;
        this.viewModel = mutableState2;
    }
}
