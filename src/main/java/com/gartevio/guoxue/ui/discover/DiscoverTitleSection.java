/*
 * Forwards a title, a content lambda, an f0.z_2 value and three callbacks to SearchBar whenever d
 * is called with a composer.
 */
package com.gartevio.guoxue.ui.discover;

public final class DiscoverTitleSection implements T3.p_2 {

    public final String title;
    public final T3.l_2 content;
    public final f0.z_2 theme;
    public final T3.a_2 onClick;
    public final T3.a_2 onSelect;
    public final T3.a_2 onCancel;
    public final int flags;

    public DiscoverTitleSection(String title, T3.l_2 content, f0.z_2 theme, T3.a_2 onClick, T3.a_2 onSelect, T3.a_2 onCancel, int flags) {
        this.title = title;
        this.content = content;
        this.theme = theme;
        this.onClick = onClick;
        // onClick, onSelect and onCancel share the type T3.a_2, so their order in the constructor
        // and in the SearchBar call must line up by position; a swap would still compile.
        this.onSelect = onSelect;
        this.onCancel = onCancel;
        this.flags = flags;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        ((Integer) p2).intValue();
        int updatedFlags = A3.g_2.G(this.flags | 1);
        SearchScreenPadKt.SearchBar(this.title, this.content, this.theme, this.onClick, this.onSelect, this.onCancel, composer, updatedFlags);
        return G3.s_2.a;
    }
}
