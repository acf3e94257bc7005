/*
 * Holds a float and an a0.h_2 and replays either CsChatSheetKt.PaddedSlot (kind 0) or
 * PlayerBackdropKt.PlayerBackdrop (any other kind) with the composer.
 */
package com.gartevio.guoxue.ui.cs;

import com.gartevio.guoxue.ui.player.PlayerBackdropKt;

public final class PlayerContent implements T3.p_2 {

    public final float size;
    public final int changed;
    // Selects which lambda body runs.
    public final int kind;
    public final a0.h_2 style;

    /**
     * kind is the last constructor argument and the flags come just before it; both branches pass
     * the float and the modifier unchanged and the flags with their low bit set.
     */
    public PlayerContent(float f, a0.h_2 modifier, int i, int i2) {
        this.kind = i2;
        this.size = f;
        this.style = modifier;
        this.changed = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).getClass();
                CsChatSheetKt.PaddedSlot(this.size, this.style, composer, A3.g_2.G(this.changed | 1));
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).getClass();
                PlayerBackdropKt.PlayerBackdrop(this.size, this.style, composer2, A3.g_2.G(this.changed | 1));
                return G3.s_2.a;
        }
    }
}
