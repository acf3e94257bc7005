/*
 * When a runs, hands four o0_2 states and a C_2 scope to NoticeScreenKt.requestNextPage and
 * returns s_2.a. Nothing here reads or changes the states itself.
 */
package com.gartevio.guoxue.ui.ucenter;

import G3.s_2;
import O.o0_2;
import T3.a_2;
import e4.C_2;

public final class FourStateScopeAction implements a_2 {
    public final C_2 scope;
    public final o0_2 stateFirst;
    public final o0_2 stateSecond;
    public final o0_2 stateThird;
    public final o0_2 stateFourth;

    /**
     * Takes the four states first and the scope last, the same order in which a passes them to
     * requestNextPage.
     */
    public FourStateScopeAction(o0_2 stateFirst, o0_2 stateSecond, o0_2 stateThird, o0_2 stateFourth, C_2 scope) {
        this.scope = scope;
        this.stateFirst = stateFirst;
        this.stateSecond = stateSecond;
        this.stateThird = stateThird;
        this.stateFourth = stateFourth;
    }

    @Override // T3.a_2
    public final Object a() {
        C_2 scope = this.scope;
        o0_2 stateFirst = this.stateFirst;
        o0_2 stateSecond = this.stateSecond;
        o0_2 stateThird = this.stateThird;
        o0_2 stateFourth = this.stateFourth;
        NoticeScreenKt.requestNextPage(stateFirst, stateSecond, stateThird, stateFourth, scope);
        return s_2.a;
    }
}
