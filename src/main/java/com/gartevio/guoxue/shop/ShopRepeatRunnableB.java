/*
 * Calls the wrapped action's a method once per invocation, then returns s_2.a.
 */
package com.gartevio.guoxue.shop;

import G3.s_2;
import T3.a_2;

/* Forwards to the wrapped action; every case behaves the same. */
public final class ShopRepeatRunnableB implements a_2 {
    /**
     * Read by the switch, but all nine branches, 0 to 7 and default, make the same call, so any
     * int gives identical results.
     */
    public final int caseIndex;
    /**
     * Must be non-null: each branch calls a on it, so a null action throws NullPointerException on
     * the first invocation.
     */
    public final a_2 action;

    public ShopRepeatRunnableB(a_2 action, int caseIndex) {
        this.caseIndex = caseIndex;
        this.action = action;
    }

    @Override
    public final Object a() {
        switch (this.caseIndex) {
        case 0:
            this.action.a();
            return s_2.a;
        case 1:
            this.action.a();
            return s_2.a;
        case 2:
            this.action.a();
            return s_2.a;
        case 3:
            this.action.a();
            return s_2.a;
        case 4:
            this.action.a();
            return s_2.a;
        case 5:
            this.action.a();
            return s_2.a;
        case 6:
            this.action.a();
            return s_2.a;
        default:
            this.action.a();
            return s_2.a;
        }
    }
}
