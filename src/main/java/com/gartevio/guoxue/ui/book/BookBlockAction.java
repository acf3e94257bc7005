/*
 * Draws one of two screens from the same captured pair of ids and navigation actions each time d
 * is called. Kind 0 draws BookScreensKt.BookChapterScreen, and any other kind draws
 * MingshiVlogPlayerKt.MingshiVlogPlayerScreen. The first argument of d is cast to O.k_2 and passed
 * along with the stored changed flags.
 */
package com.gartevio.guoxue.ui.book;

import com.gartevio.guoxue.ui.discover.MingshiVlogPlayerKt;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class BookBlockAction implements T3.p_2 {
    public final int kind;
    public final int $firstId;
    public final int $secondId;
    public final NavActions $panel;
    public final int $$changed;

    public BookBlockAction(int firstId, int secondId, NavActions panel, int changed, int kind) {
        this.kind = kind;
        this.$firstId = firstId;
        this.$secondId = secondId;
        this.$panel = panel;
        this.$$changed = changed;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                // Sets the lowest bit of the stored flags before handing them to A3.g_2.G, so a
                // stored 4 goes in as 5 and a stored 5 stays 5.
                int updateChangedFlags = A3.g_2.G(this.$$changed | 1);
                int firstId = this.$firstId;
                int secondId = this.$secondId;
                NavActions panelState = this.$panel;
                BookScreensKt.BookChapterScreen(firstId, secondId, panelState, composer, updateChangedFlags);
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) obj;
                int updateChangedFlags2 = A3.g_2.G(this.$$changed | 1);
                int firstId2 = this.$firstId;
                int secondId2 = this.$secondId;
                NavActions action = this.$panel;
                MingshiVlogPlayerKt.MingshiVlogPlayerScreen(firstId2, secondId2, action, composer2, updateChangedFlags2);
                return G3.s_2.a;
        }
    }
}
