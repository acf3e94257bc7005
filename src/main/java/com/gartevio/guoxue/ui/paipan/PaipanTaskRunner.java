/*
 * Stores the arguments for one of two drawing calls and makes that call in d with the composer it
 * receives, using kind to choose. The fields are typed loosely so both calls fit, and each branch
 * casts them to the types it needs.
 */
package com.gartevio.guoxue.ui.paipan;

import java.io.Serializable;
import java.util.ArrayList;

public final class PaipanTaskRunner implements T3.p_2 {
    public final int kind;
    public final String text;
    public final Serializable items;
    public final Object modifier;
    public final G3.c_2 callback;
    public final int changed;

    public PaipanTaskRunner(String text, Serializable items, Object modifier, G3.c_2 callback,
                            int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.items = items;
        this.modifier = modifier;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object d(Object composer, Object ignore) {
        // Kind 0 needs items to be an ArrayList and callback a T3.l_2. Any other kind needs items
        // and modifier to be Strings and callback a T3.a_2. A mismatched value makes the cast
        // throw ClassCastException.
        switch (this.kind) {
            case 0: {
                int changed = A3.g_2.G(this.changed | 1);
                ArrayList items = (ArrayList) this.items;
                BaziCaseFilterDrawerKt.FilterOptionSection(
                        this.text, items, (a0.h_2) this.modifier,
                        (T3.l_2) this.callback, (O.k_2) composer, changed
                );
                return G3.s_2.a;
            }
            default: {
                int changed = A3.g_2.G(this.changed | 1);
                PaipanScreenKt.InfoRow(
                        this.text, (String) this.items, (String) this.modifier,
                        (T3.a_2) this.callback, (O.k_2) composer, changed
                );
                return G3.s_2.a;
            }
        }
    }
}
