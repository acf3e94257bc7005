/*
 * Captures all parameters of SearchScreenPad in final fields and replays them on each call to d,
 * with three flag words passed after the composer. Nothing is computed from the fields. The only
 * work in d is unboxing the Integer argument and passing each flag word through A3.g_2.G. The
 * constructor, the field list and the call all follow one parameter order, so adding or removing a
 * parameter means changing all three places together.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.data.SearchAllData;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class DiscoverPanelAction implements T3.p_2 {

    public final NavActions navigator;
    public final String title;
    public final T3.l_2 content;
    public final List items;
    public final List extras;
    public final boolean enabled;
    public final SearchAllData style;
    public final int width;
    public final T3.l_2 rows;
    /**
     * Declared as a List, while rows is a T3.l_2; both go to SearchScreenPad in these positions
     * whatever their names suggest.
     */
    public final List limit;
    public final int count;
    public final boolean visible;
    public final boolean expanded;
    public final boolean selected;
    public final String hint;
    public final CourseListItem model;
    public final T3.l_2 header;
    public final List tags;
    public final boolean loading;
    public final f0.z_2 footer;
    public final T3.a_2 onRetry;
    public final T3.l_2 trailing;
    public final T3.a_2 onDismiss;
    public final T3.a_2 onConfirm;
    public final T3.a_2 onSelect;
    public final T3.a_2 onCancel;
    public final T3.l_2 leading;
    public final T3.a_2 onLoad;
    /**
     * These three words are passed in order A, B, C. d ORs only flagsA with 1, so stored values 0,
     * 0, 0 reach G as 1, 0, 0.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    public DiscoverPanelAction(NavActions navigator, String title, T3.l_2 content, List items, List extras,
            boolean enabled, SearchAllData style, int width, T3.l_2 rows, List limit, int count, boolean visible,
            boolean expanded, boolean selected, String hint, CourseListItem model, T3.l_2 header, List tags,
            boolean loading, f0.z_2 footer, T3.a_2 onRetry, T3.l_2 trailing, T3.a_2 onDismiss, T3.a_2 onConfirm,
            T3.a_2 onSelect, T3.a_2 onCancel, T3.l_2 leading, T3.a_2 onLoad, int flagsA, int flagsB, int flagsC) {
        this.navigator = navigator;
        this.title = title;
        this.content = content;
        this.items = items;
        this.extras = extras;
        this.enabled = enabled;
        this.style = style;
        this.width = width;
        this.rows = rows;
        this.limit = limit;
        this.count = count;
        this.visible = visible;
        this.expanded = expanded;
        this.selected = selected;
        this.hint = hint;
        this.model = model;
        this.header = header;
        this.tags = tags;
        this.loading = loading;
        this.footer = footer;
        this.onRetry = onRetry;
        this.trailing = trailing;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onSelect = onSelect;
        this.onCancel = onCancel;
        this.leading = leading;
        this.onLoad = onLoad;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        ((Integer) p2).intValue();
        int updatedFlagsA = A3.g_2.G(this.flagsA | 1);
        int updatedFlagsB = A3.g_2.G(this.flagsB);
        int updatedFlagsC = A3.g_2.G(this.flagsC);
        // Many adjacent parameters share a type, including four T3.a_2 callbacks in a row and
        // several booleans and Lists, so a reordering still compiles. Check each position against
        // SearchScreenPad's signature when editing.
        SearchScreenPadKt.SearchScreenPad(this.navigator, this.title, this.content, this.items, this.extras, this.enabled,
                this.style, this.width, this.rows, this.limit, this.count, this.visible, this.expanded, this.selected,
                this.hint, this.model, this.header, this.tags, this.loading, this.footer, this.onRetry, this.trailing,
                this.onDismiss, this.onConfirm, this.onSelect, this.onCancel, this.leading, this.onLoad, composer,
                updatedFlagsA, updatedFlagsB, updatedFlagsC);
        return G3.s_2.a;
    }
}
