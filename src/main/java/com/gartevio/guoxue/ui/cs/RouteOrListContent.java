/*
 * Serves two unrelated calls through shared slots: kind 0 drives CsChatSheetKt.ChatInputBar and
 * kind 1 drives CourseListScreenPadKt.OnlineList. The Object fields items, route and title change
 * type with the kind, and each branch casts them back, so a value of the wrong type fails with
 * ClassCastException.
 */
package com.gartevio.guoxue.ui.cs;

import com.gartevio.guoxue.ui.discover.CourseListScreenPadKt;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.theme.DensityScale;

import java.util.List;

public final class RouteOrListContent implements T3.p_2 {

    public final Object title;
    public final int changed;
    public final T3.a_2 content;
    public final Object route;
    public final Object items;
    public final boolean expanded;

    // Selects which of the two constructors built this lambda and which call it makes.
    public final int kind;
    public final boolean selected;
    public final T3.l_2 onClick;

    /**
     * In the kind 0 layout, items holds the DensityScale, route and title hold the two strings,
     * onClick holds the T3.l_2 and content holds the T3.a_2.
     */
    public RouteOrListContent(DensityScale densityScale, String str, T3.l_2 function1, boolean z, boolean z2, String str2, T3.a_2 function0, int i) {
        this.kind = 0;
        this.items = densityScale;
        this.route = str;
        this.onClick = function1;
        this.expanded = z;
        this.selected = z2;
        this.title = str2;
        this.content = function0;
        this.changed = i;
    }

    /**
     * In the kind 1 layout, items holds the List, route holds the NavDestination, and title holds
     * the second T3.l_2, which is passed last before the flags.
     */
    public RouteOrListContent(List list, boolean z, boolean z2, NavDestination navDestination, T3.l_2 function1, T3.a_2 function0, T3.l_2 function12, int i) {
        this.kind = 1;
        this.items = list;
        this.expanded = z;
        this.selected = z2;
        this.route = navDestination;
        this.onClick = function1;
        this.content = function0;
        this.title = function12;
        this.changed = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                CsChatSheetKt.ChatInputBar((DensityScale) this.items, (String) this.route, this.onClick, this.expanded, this.selected, (String) this.title, this.content, composer, A3.g_2.G(this.changed | 1));
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // Arguments go out in the same positions as the kind 1 constructor took them, with
                // the composer and the flags appended (for example, 2 becomes 3).
                CourseListScreenPadKt.OnlineList((List) this.items, this.expanded, this.selected, (NavDestination) this.route, this.onClick, this.content, (T3.l_2) this.title, composer2, A3.g_2.G(this.changed | 1));
                return G3.s_2.a;
        }
    }
}
