/*
 * Captures the full argument list of CsChatSheetKt.CsChatContent (navigation actions, a theme, a
 * WecomGuideConfig, a list, three flags, two strings, a w.C_2, a click handler, an enabled flag
 * and three callbacks) and replays the call with the composer each time d runs. Of the two stored
 * int flag words, only the first has its low bit set before going through A3.g_2.G.
 */
package com.gartevio.guoxue.ui.cs;

import com.gartevio.guoxue.data.WecomGuideConfig;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.theme.DensityScale;

import java.util.List;

public final class ProfileContent implements T3.p_2 {

    public final String subtitle;
    public final T3.l_2 onClick;
    public final int changed;
    public final NavActions nav;
    public final boolean enabled;
    public final w.C_2 modifier;
    public final String name;
    public final List items;
    public final T3.a_2 leading;
    public final int changedFlags;
    public final DensityScale theme;
    public final T3.a_2 trailing;
    public final boolean visible;
    public final boolean refreshing;
    public final boolean loading;
    public final T3.a_2 footer;
    public final WecomGuideConfig user;

    /**
     * Boolean parameters land by position: z to visible, z2 to loading, z3 to refreshing and z4 to
     * enabled; the w.C_2 is stored in the field modifier. d forwards them in this same positional
     * order, so reordering fields must keep the call order intact.
     */
    public ProfileContent(NavActions navActions, DensityScale densityScale, boolean z, WecomGuideConfig wecomGuideConfig, List list, boolean z2, boolean z3, String str, w.C_2 orderState, String str2, T3.l_2 function1, boolean z4, T3.a_2 function0, T3.a_2 function02, T3.a_2 function03, int i, int i2) {
        this.nav = navActions;
        this.theme = densityScale;
        this.visible = z;
        this.user = wecomGuideConfig;
        this.items = list;
        this.loading = z2;
        this.refreshing = z3;
        this.name = str;
        this.modifier = orderState;
        this.subtitle = str2;
        this.onClick = function1;
        this.enabled = z4;
        this.leading = function0;
        this.trailing = function02;
        this.footer = function03;
        this.changed = i;
        this.changedFlags = i2;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        // For changed 8 and changedFlags 2, the values given to A3.g_2.G are 9 and 2.
        CsChatSheetKt.CsChatContent(this.nav, this.theme, this.visible, this.user, this.items, this.loading, this.refreshing, this.name, this.modifier, this.subtitle, this.onClick, this.enabled, this.leading, this.trailing, this.footer, composer, A3.g_2.G(this.changed | 1), A3.g_2.G(this.changedFlags));
        return G3.s_2.a;
    }
}
