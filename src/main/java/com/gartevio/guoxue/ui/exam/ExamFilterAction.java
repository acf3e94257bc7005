/*
 * Callback that derives a new list from items using the key of the chosen ExamOption and hands
 * that list to onResult, returning G3.s_2.a.
 */
package com.gartevio.guoxue.ui.exam;

import com.gartevio.guoxue.data.ExamOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ExamFilterAction implements T3.a_2 {

    public final T3.l_2 onResult;
    public final boolean ascending;
    public final Object items;
    public final ExamOption comparator;

    public ExamFilterAction(T3.l_2 onResult, boolean ascending, List items, ExamOption comparator) {
        this.onResult = onResult;
        this.ascending = ascending;
        this.items = items;
        this.comparator = comparator;
    }

    @Override
    public final java.lang.Object a() {
        Object list = items;
        ExamOption examOption = comparator;
        boolean isAscending = ascending;
        String data = examOption.getKey();
        // ascending picks the helper: true calls H3.t_2.r0 treating items as an Iterable, false
        // calls H3.t_2.t0 treating it as a Collection. Both get the same key string, and the List
        // taken by the constructor satisfies either cast.
        ArrayList result = isAscending ? H3.t_2.r0((Iterable) list, data) : H3.t_2.t0((Collection) list, data);
        onResult.invoke(result);
        return G3.s_2.a;
    }
}
