/*
 * Draws either the dictionary screen or UserCenterScreen.SettingsList for a captured book id and
 * navigation actions when d is called. The two constructors take the same values in different
 * orders, and that order alone sets kind: (bookId, panel, changed) gives 0, and (panel, bookId,
 * changed) gives 1.
 */
package com.gartevio.guoxue.ui.book;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.UserCenterScreen;

public final class BookUpdateAction implements T3.p_2 {
    public final int kind;
    public final int $bookId;
    public final NavActions $panel;
    public final int $$changed;

    public BookUpdateAction(int bookId, NavActions panel, int changed) {
        this.kind = 0;
        this.$bookId = bookId;
        this.$panel = panel;
        this.$$changed = changed;
    }

    public BookUpdateAction(NavActions panel, int bookId, int changed) {
        this.kind = 1;
        this.$panel = panel;
        this.$bookId = bookId;
        this.$$changed = changed;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                int updateChangedFlags = A3.g_2.G(this.$$changed | 1);
                int bookId = this.$bookId;
                NavActions panelState = this.$panel;
                // These callees take the flags before the composer and the navigation actions
                // last, unlike the screens in BookBlockAction.
                BookScreensKt.DictionaryScreen(bookId, updateChangedFlags, composer, panelState);
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) obj;
                int updateChangedFlags2 = A3.g_2.G(this.$$changed | 1);
                int bookId2 = this.$bookId;
                UserCenterScreen.SettingsList(bookId2, updateChangedFlags2, composer2, this.$panel);
                return G3.s_2.a;
        }
    }
}
