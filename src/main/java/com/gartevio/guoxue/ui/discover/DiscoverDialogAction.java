/*
 * Works in two modes over a shared data slot. The BaziContent constructor sets kind 1 and drives
 * CombinationSection, and the W.a_2 constructor sets kind 0 and drives HighlightContainer. Each
 * call to d casts data back to the type its constructor stored, then passes visible and flags
 * along with the composer.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt;

// kind 0 calls HighlightContainer, any other kind calls CombinationSection
public final class DiscoverDialogAction implements T3.p_2 {

    public final int kind;
    /**
     * Typed as Object so both modes can share one field; its actual type is BaziContent when kind
     * is 1 and W.a_2 when kind is 0.
     */
    public final Object data;
    public final boolean visible;
    public final int flags;

    public DiscoverDialogAction(BaziContent bean, boolean visible, int flags) {
        this.kind = 1;
        this.data = bean;
        this.visible = visible;
        this.flags = flags;
    }

    public DiscoverDialogAction(boolean visible, W.a_2 action, int flags) {
        this.kind = 0;
        this.visible = visible;
        this.data = action;
        this.flags = flags;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        Integer changed = (Integer) p2;
        switch (this.kind) {
            case 0: {
                // getClass here, like intValue in the other branch, reads nothing from the
                // Integer; it only makes a null argument fail.
                changed.getClass();
                int updatedFlags = A3.g_2.G(this.flags | 1);
                W.a_2 action = (W.a_2) this.data;
                CourseListScreenPadKt.HighlightContainer(this.visible, action, composer, updatedFlags);
                return G3.s_2.a;
            }
            default: {
                changed.intValue();
                int updatedFlags = A3.g_2.G(this.flags | 1);
                PaipanScreenKt.CombinationSection((BaziContent) this.data, this.visible, composer, updatedFlags);
                return G3.s_2.a;
            }
        }
    }
}
