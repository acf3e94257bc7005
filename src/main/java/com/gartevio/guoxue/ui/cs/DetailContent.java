/*
 * Captures every argument of CsChatSheetKt.CsChatBody (a theme, a WecomGuideConfig, a list,
 * several flags, two strings, a w.C_2, a click handler, three callbacks and a modifier) and
 * replays that call each time d runs with a composer. Two int flag words are stored: the first
 * gets its low bit set before A3.g_2.G, and the second goes through A3.g_2.G unchanged.
 */
package com.gartevio.guoxue.ui.cs;

import com.gartevio.guoxue.data.WecomGuideConfig;
import com.gartevio.guoxue.ui.theme.DensityScale;

import java.util.List;

public final class DetailContent implements T3.p_2 {

    public final String title;
    public final boolean enabled;
    public final DensityScale theme;
    public final T3.a_2 leading;
    public final int changedFlags;
    public final T3.a_2 trailing;
    public final a0.h_2 style;
    public final T3.a_2 footer;
    public final WecomGuideConfig data;
    public final boolean selected;
    public final int changed;
    public final List list;
    public final boolean expanded;
    public final boolean visible;
    public final w.C_2 route;
    public final String subtitle;
    public final T3.l_2 onClick;

    /**
     * Parameters map to fields by position: z to enabled, z2 to visible, z3 to expanded, z4 to
     * selected, str to title and str2 to subtitle. d passes them back in this same order, so only
     * the position matters to the target.
     */
    public DetailContent(DensityScale densityScale, boolean z, WecomGuideConfig wecomGuideConfig, List list, boolean z2, boolean z3, String str, w.C_2 orderState, String str2, T3.l_2 function1, boolean z4, T3.a_2 function0, T3.a_2 function02, T3.a_2 function03, a0.h_2 modifier, int i, int i2) {
        this.theme = densityScale;
        this.enabled = z;
        this.data = wecomGuideConfig;
        this.list = list;
        this.visible = z2;
        this.expanded = z3;
        this.title = str;
        this.route = orderState;
        this.subtitle = str2;
        this.onClick = function1;
        this.selected = z4;
        this.leading = function0;
        this.trailing = function02;
        this.footer = function03;
        this.style = modifier;
        this.changed = i;
        this.changedFlags = i2;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).getClass();
        // With changed 0 and changedFlags 0, the values sent through A3.g_2.G are 1 and 0; the
        // second argument to d is only cast and null-checked via getClass, then ignored.
        CsChatSheetKt.CsChatBody(this.theme, this.enabled, this.data, this.list, this.visible, this.expanded, this.title, this.route, this.subtitle, this.onClick, this.selected, this.leading, this.trailing, this.footer, this.style, composer, A3.g_2.G(this.changed | 1), A3.g_2.G(this.changedFlags));
        return G3.s_2.a;
    }
}
