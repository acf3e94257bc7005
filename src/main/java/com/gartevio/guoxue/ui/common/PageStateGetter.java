/*
 * Returns one of two values from the C_2 object given at construction. Selector 0 reads
 * state.i.b(), and any other selector calls state.j().
 */
package com.gartevio.guoxue.ui.common;

import w.C_2;

public final class PageStateGetter implements T3.a_2 {
    public final int classId;
    public final C_2 state;

    public PageStateGetter(C_2 state, int i) {
        this.classId = i;
        this.state = state;
    }

    @Override // T3.a_2
    public final Object a() {
        switch (this.classId) {
            case 0:
                return this.state.i.b();
            default:
                return this.state.j();
        }
    }
}
