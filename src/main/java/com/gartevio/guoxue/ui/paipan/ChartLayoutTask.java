/*
 * Holds every argument of one BaziCaseFilterDrawer call, so that d can repeat the call later with
 * the composer it receives. The constructor stores the filter, two lists, an index, the four
 * on-values and a changed value as given, and d passes them on in the same order.
 */
package com.gartevio.guoxue.ui.paipan;

import java.util.List;

import com.gartevio.guoxue.data.BaziCaseFilter;

public final class ChartLayoutTask implements T3.p_2 {
    public final BaziCaseFilter filter;
    public final List options1;
    public final List options2;
    public final int index;
    public final T3.l_2 onFirst;
    public final T3.l_2 onSecond;
    public final T3.a_2 onDone;
    public final T3.l_2 onThird;
    public final int changed;

    public ChartLayoutTask(BaziCaseFilter filter, List options1, List options2, int index,
                           T3.l_2 onFirst, T3.l_2 onSecond, T3.a_2 onDone, T3.l_2 onThird,
                           int changed) {
        this.filter = filter;
        this.options1 = options1;
        this.options2 = options2;
        this.index = index;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onDone = onDone;
        this.onThird = onThird;
        this.changed = changed;
    }

    @Override
    public final Object d(Object composer, Object ignore) {
        // The stored changed value gets its lowest bit set before it goes through A3.g_2.G, so 6
        // becomes 7 and 7 stays 7.
        int changed = A3.g_2.G(this.changed | 1);
        BaziCaseFilterDrawerKt.BaziCaseFilterDrawer(
                this.filter, this.options1, this.options2, this.index,
                this.onFirst, this.onSecond, this.onDone, this.onThird,
                (O.k_2) composer, changed
        );
        return G3.s_2.a;
    }
}
