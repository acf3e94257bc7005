/*
 * Wraps another action of the same interface and, on a(), runs that wrapped action once and
 * returns G3.s_2.a. The index given at construction only picks a switch branch. Every branch,
 * including default, makes the identical call, so the index does not change what happens.
 */
package com.gartevio.guoxue.shop;

public final class DelegatingAction3 implements T3.a_2 {
    public final int index;
    public final T3.a_2 action;

    public DelegatingAction3(T3.a_2 action, int index) {
        this.index = index;
        this.action = action;
    }

    @Override
    public final Object a() {
        // Indexes outside 0 to 9, negatives included, fall to default, which does the same as the
        // numbered cases.
        switch (this.index) {
            case 0:
                this.action.a();
                return G3.s_2.a;
            case 1:
                this.action.a();
                return G3.s_2.a;
            case 2:
                this.action.a();
                return G3.s_2.a;
            case 3:
                this.action.a();
                return G3.s_2.a;
            case 4:
                this.action.a();
                return G3.s_2.a;
            case 5:
                this.action.a();
                return G3.s_2.a;
            case 6:
                this.action.a();
                return G3.s_2.a;
            case 7:
                this.action.a();
                return G3.s_2.a;
            case 8:
                this.action.a();
                return G3.s_2.a;
            case 9:
                this.action.a();
                return G3.s_2.a;
            default:
                this.action.a();
                return G3.s_2.a;
        }
    }
}
