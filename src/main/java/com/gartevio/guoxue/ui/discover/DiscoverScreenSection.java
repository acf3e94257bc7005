/*
 * Captures every parameter CourseScreen takes in final fields and passes them back, with the
 * composer and three flag words, each time d is called. No field is read for any decision. d
 * unboxes its Integer argument, runs each flag word through A3.g_2.G and makes the single call.
 * The constructor, the fields and the call share one order, so any change to CourseScreen's
 * parameters must be mirrored in all three.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

import java.util.List;

public final class DiscoverScreenSection implements T3.p_2 {

    public final NavActions navigator;
    public final NavDestination controller;
    public final T3.l_2 header;
    public final List items;
    public final CourseMode config;
    public final int count;
    public final T3.l_2 action;
    public final T3.l_2 end;
    public final List extras;
    public final boolean enabled;
    public final String hint;
    public final boolean style;
    public final boolean visible;
    public final T3.a_2 onRetry;
    public final T3.l_2 pipeDraw;
    public final List videos;
    public final boolean selected;
    public final String title;
    public final int selectedIndex;
    public final boolean loading;
    public final T3.a_2 onClick;
    public final T3.l_2 onSelect;
    public final T3.l_2 onCancel;
    /**
     * Only flagsA is ORed with 1; flagsB and flagsC pass to A3.g_2.G as stored, so stored values
     * 2, 4, 0 reach G as 3, 4, 0.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    public DiscoverScreenSection(NavActions navigator, NavDestination controller, T3.l_2 header, List items,
            CourseMode config, int count, T3.l_2 action, T3.l_2 end, List extras, boolean enabled, String hint,
            boolean style, boolean visible, T3.a_2 onRetry, T3.l_2 pipeDraw, List videos, boolean selected,
            String title, int selectedIndex, boolean loading, T3.a_2 onClick, T3.l_2 onSelect, T3.l_2 onCancel,
            int flagsA, int flagsB, int flagsC) {
        this.navigator = navigator;
        this.controller = controller;
        this.header = header;
        this.items = items;
        this.config = config;
        this.count = count;
        this.action = action;
        this.end = end;
        this.extras = extras;
        this.enabled = enabled;
        this.hint = hint;
        this.style = style;
        this.visible = visible;
        this.onRetry = onRetry;
        this.pipeDraw = pipeDraw;
        this.videos = videos;
        this.selected = selected;
        this.title = title;
        this.selectedIndex = selectedIndex;
        this.loading = loading;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.onCancel = onCancel;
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
        // action and end, style and visible, and onSelect and onCancel are each adjacent pairs of
        // the same type, so swapping either member of a pair still compiles. Check each position
        // against CourseScreen when editing.
        CourseListScreenPadKt.CourseScreen(this.navigator, this.controller, this.header, this.items, this.config,
                this.count, this.action, this.end, this.extras, this.enabled, this.hint, this.style, this.visible,
                this.onRetry, this.pipeDraw, this.videos, this.selected, this.title, this.selectedIndex, this.loading,
                this.onClick, this.onSelect, this.onCancel, composer, updatedFlagsA, updatedFlagsB, updatedFlagsC);
        return G3.s_2.a;
    }
}
