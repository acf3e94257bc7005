/*
 * Repeats one of two calls, fixed by the constructor used. The (changed, action, DensityScale,
 * String, boolean) constructor sets variant 0, and d() calls LoginTabsKt.LoginTabItem with the
 * label and the selected flag. The (action, T3.a_2, T3.l_2, boolean, changed) constructor sets
 * variant 1, and d() calls DaliurenResultScreenKt.drawPager. The fields content and extra change
 * type between the variants and are cast back in d().
 */
package com.gartevio.guoxue.ui.auth;

import com.gartevio.guoxue.ui.paipan.DaliurenResultScreenKt;

public final class AuthSheetAction implements T3.p_2 {
    public final int variant;
    public final Object content;
    public final boolean flag;
    public final Object extra;
    public final T3.a_2 action;
    public final int changed;

    public AuthSheetAction(int changed, T3.a_2 action, com.gartevio.guoxue.ui.theme.DensityScale extra, String content, boolean flag) {
        this.variant = 0;
        this.content = content;
        this.flag = flag;
        this.extra = extra;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object d(Object o, Object o1) {
        switch (this.variant) {
            case 0:
                O.k_2 composer = (O.k_2) o;
                ((Integer) o1).intValue();
                int flags = A3.g_2.G(this.changed | 1);
                String label = (String) this.content;
                boolean selected = this.flag;
                com.gartevio.guoxue.ui.theme.DensityScale scale = (com.gartevio.guoxue.ui.theme.DensityScale) this.extra;
                // LoginTabItem takes flags and composer first, then action, scale, label and
                // selected.
                LoginTabsKt.LoginTabItem(flags, composer, this.action, scale, label, selected);
                return G3.s_2.a;
            default:
                O.k_2 pagerComposer = (O.k_2) o;
                ((Integer) o1).getClass();
                int pagerFlags = A3.g_2.G(this.changed | 1);
                T3.l_2 onChange = (T3.l_2) this.extra;
                boolean enabled = this.flag;
                // Both action and content are T3.a_2 here, so swapping them at construction would
                // compile but swap the callbacks drawPager receives.
                DaliurenResultScreenKt.drawPager(this.action, (T3.a_2) this.content, onChange, enabled, pagerComposer, pagerFlags);
                return G3.s_2.a;
        }
    }

    /**
     * Sets variant 1, with content holding a second callback and extra holding a T3.l_2.
     */
    public AuthSheetAction(T3.a_2 action, T3.a_2 content, T3.l_2 extra, boolean flag, int changed) {
        this.variant = 1;
        this.action = action;
        this.content = content;
        this.extra = extra;
        this.flag = flag;
        this.changed = changed;
    }
}
