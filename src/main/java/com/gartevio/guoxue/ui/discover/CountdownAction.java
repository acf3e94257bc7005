/*
 * Wraps one of two zero-argument actions, chosen by the classId that each constructor fixes:
 * sharing a MingshiItem at a stored int, or passing that int minus one to a stored T3.l_2 through
 * invoke.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.MingshiItem;

public final class CountdownAction implements T3.a_2 {
    public final int classId;
    public final int invoke;
    /**
     * Holds a MingshiItem when classId is 0 and a T3.l_2 when it is 1; a() casts it to match.
     */
    public final Object target;

    public CountdownAction(int i, T3.l_2 function1) {
        this.classId = 1;
        this.invoke = i;
        this.target = function1;
    }

    @Override
    public final Object a() {
        switch (this.classId) {
            case 0:
                MingshiVlogPlayerKt.share((MingshiItem) this.target, this.invoke);
                return G3.s_2.a;
            default:
                // Example: invoke 3 sends 2 to the callback, while 0 or any negative value sends
                // nothing.
                int remaining = this.invoke;
                // Only steps back while above zero; at zero nothing is reported.
                if (remaining > 0) {
                    ((T3.l_2) this.target).invoke(Integer.valueOf(remaining - 1));
                }
                return G3.s_2.a;
        }
    }

    public CountdownAction(MingshiItem mingshiItem, int i) {
        this.classId = 0;
        this.target = mingshiItem;
        this.invoke = i;
    }
}
