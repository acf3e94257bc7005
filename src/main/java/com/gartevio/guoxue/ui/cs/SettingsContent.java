/*
 * Uses one class for two calls. Kind 0 calls CsChatSheetKt.MessageList with a theme, a w.C_2, a
 * list, a flag, a title, another flag and an a0.h_2. Kind 1 calls HeaderKt.WrongbookRow with a
 * theme, a WrongbookItem, a title, two flags and two callbacks. The fields setting, options and
 * style are typed Object because their content depends on which constructor ran.
 */
package com.gartevio.guoxue.ui.cs;

import com.gartevio.guoxue.data.WrongbookItem;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.ucenter.HeaderKt;

import java.util.List;

public final class SettingsContent implements T3.p_2 {

    // Selects which of the two constructors built this lambda and which call it makes.
    public final int kind;
    public final DensityScale theme;
    public final Object setting;
    public final String title;
    public final boolean checked;
    public final boolean enabled;
    public final int changed;
    public final Object options;
    public final Object style;

    /**
     * Here options takes the List and style takes the a0.h_2; the first boolean comes before the
     * title and the second comes after it.
     */
    public SettingsContent(DensityScale densityScale, w.C_2 orderState, List list, boolean z, String str, boolean z2, a0.h_2 modifier, int i) {
        this.kind = 0;
        this.theme = densityScale;
        this.setting = orderState;
        this.options = list;
        this.checked = z;
        this.title = str;
        this.enabled = z2;
        this.style = modifier;
        this.changed = i;
    }

    /**
     * Here options and style both hold T3.a_2 callbacks, function0 then function02, and both
     * booleans follow the title; d passes them in that order.
     */
    public SettingsContent(DensityScale densityScale, WrongbookItem wrongbookItem, String str, boolean z, boolean z2, T3.a_2 function0, T3.a_2 function02, int i) {
        this.kind = 1;
        this.theme = densityScale;
        this.setting = wrongbookItem;
        this.title = str;
        this.checked = z;
        this.enabled = z2;
        this.options = function0;
        this.style = function02;
        this.changed = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).getClass();
                // The second argument is only cast and null-checked via getClass in this branch
                // and unboxed in the other; in both it is discarded, and a changed of 4 is sent as
                // 5.
                CsChatSheetKt.MessageList(this.theme, (w.C_2) this.setting, (List) this.options, this.checked, this.title, this.enabled, (a0.h_2) this.style, composer, A3.g_2.G(this.changed | 1));
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                HeaderKt.WrongbookRow(this.theme, (WrongbookItem) this.setting, this.title, this.checked, this.enabled, (T3.a_2) this.options, (T3.a_2) this.style, composer2, A3.g_2.G(this.changed | 1));
                return G3.s_2.a;
        }
    }
}
