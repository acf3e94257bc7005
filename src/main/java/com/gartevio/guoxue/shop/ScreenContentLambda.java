/*
 * Binds an onClick action and a text with a variant number and a changed value into a callback
 * whose d method draws one of two screen pieces. Each call casts obj to O.k_2, drops the Integer
 * in obj2, and forwards text, onClick and flags derived from changed with bit 0 set. Variant 0
 * goes to the address title bar, and every other value goes to the player text button.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.ui.player.PlayerMenusKt;

public final class ScreenContentLambda implements T3.p_2 {
    public final int variant;
    public final T3.a_2 onClick;
    public final String text;
    public final int changed;

    /**
     * Parameter order is changed, variant, onClick, text.
     */
    public ScreenContentLambda(int changed, int variant, T3.a_2 onClick, String text) {
        this.variant = variant;
        this.text = text;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        G3.s_2 unit = G3.s_2.a;
        switch (this.variant) {
            case 0: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // For example, changed 2 becomes 3 before A3.g_2.G; an odd value stays as it is.
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                String str = this.text;
                T3.a_2 action = this.onClick;
                AddressScreensKt.TitleBar(str, action, composer, updateChangedFlags);
                return unit;
            }
            default: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                PlayerMenusKt.showTextButton(this.text, this.onClick, composer, updateChangedFlags);
                return unit;
            }
        }
    }
}
