/*
 * Passes the captured MingshiItem to a T3.l_2 callback when a is called.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.MingshiItem;

public final class ItemClickAction implements T3.a_2 {
    public final int kind;
    public final T3.l_2 callback;
    public final MingshiItem chapter;

    public ItemClickAction(T3.l_2 callback, MingshiItem chapter, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.chapter = chapter;
    }

    @Override
    public final Object a() {
        // All three branches do the same thing, so the result does not depend on kind: any kind
        // invokes callback once with chapter and returns G3.s_2.a.
        switch (this.kind) {
            case 0: {
                this.callback.invoke(this.chapter);
                return G3.s_2.a;
            }
            case 1: {
                this.callback.invoke(this.chapter);
                return G3.s_2.a;
            }
            default: {
                this.callback.invoke(this.chapter);
                return G3.s_2.a;
            }
        }
    }
}
