/*
 * Captures every argument of SearchResultBody in final fields and replays them, in declaration
 * order, each time d is called with a composer. Flags travel as two separate words, flagsA and
 * flagsB, which d passes after the composer as the last two arguments.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.data.SearchAllData;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class DiscoverHeaderSection implements T3.p_2 {

    public final NavActions navigator;
    public final int count;
    public final SearchAllData style;
    public final boolean rows;
    public final List items;
    public final int width;
    public final boolean enabled;
    public final boolean selected;
    public final String hint;
    public final int limit;
    public final T3.l_2 leading;
    public final CourseListItem model;
    public final T3.l_2 trailing;
    public final T3.a_2 onClick;
    public final List tags;
    public final boolean loading;
    public final T3.l_2 footer;
    public final T3.a_2 onRetry;
    /**
     * Only flagsA is ORed with 1 before A3.g_2.G; flagsB goes through G as stored. A flagsA of 8
     * therefore reaches G as 9, while a flagsB of 8 reaches it as 8.
     */
    public final int flagsA;
    public final int flagsB;

    public DiscoverHeaderSection(NavActions navigator, int count, SearchAllData style, boolean rows, List items, int width,
            boolean enabled, boolean selected, String hint, int limit, T3.l_2 leading, CourseListItem model,
            T3.l_2 trailing, T3.a_2 onClick, List tags, boolean loading, T3.l_2 footer, T3.a_2 onRetry, int flagsA,
            int flagsB) {
        this.navigator = navigator;
        this.count = count;
        this.style = style;
        this.rows = rows;
        this.items = items;
        this.width = width;
        this.enabled = enabled;
        this.selected = selected;
        this.hint = hint;
        this.limit = limit;
        this.leading = leading;
        this.model = model;
        this.trailing = trailing;
        this.onClick = onClick;
        this.tags = tags;
        this.loading = loading;
        this.footer = footer;
        this.onRetry = onRetry;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        ((Integer) p2).intValue();
        int updatedFlagsA = A3.g_2.G(this.flagsA | 1);
        int updatedFlagsB = A3.g_2.G(this.flagsB);
        // The argument order must match SearchResultBody's parameter list exactly. Neighbouring
        // parameters share types such as boolean, List and T3.l_2, so a swapped pair would still
        // compile and pass values to the wrong slot.
        SearchScreenPadKt.SearchResultBody(this.navigator, this.count, this.style, this.rows, this.items, this.width,
                this.enabled, this.selected, this.hint, this.limit, this.leading, this.model, this.trailing,
                this.onClick, this.tags, this.loading, this.footer, this.onRetry, composer, updatedFlagsA,
                updatedFlagsB);
        return G3.s_2.a;
    }
}
