/*
 * Deferred call that forwards to one of two UI functions, chosen by the constructor that built it.
 * The C_2 constructor sets selector 0 and routes to ChatAutoScrollKt.ChatAutoScrollEffect. The h_2
 * constructor sets selector 1 and routes to LiveChatScreens.LiveChatPanel. Each call passes the
 * stored count, the stored object and the first argument cast to k_2.
 */
package com.gartevio.guoxue.ui.common;

import com.gartevio.guoxue.ui.learn.LiveChatScreens;

import w.C_2;

import O.k_2;

import T3.p_2;

import A3.g_2;

import G3.s_2;

import a0.h_2;

public final class ScreenContentLambda implements p_2 {
    public final int $$changed;
    /**
     * Holds either a C_2 or an h_2, depending on the constructor, and d casts it to match its own
     * selector.
     */
    public final Object $modifier;
    public final int classId;
    public final int count;

    public ScreenContentLambda(int i, int i2, h_2 modifier) {
        this.classId = 1;
        this.count = i;
        this.$modifier = modifier;
        this.$$changed = i2;
    }

    @Override // T3.p_2
    public final Object d(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                k_2 c = (k_2) obj;
                ((Integer) obj2).intValue();
                // The stored $$changed value has its lowest bit set before g_2.G, so a stored 4
                // enters as 5.
                int iUpdateChangedFlags = g_2.G(this.$$changed | 1);
                int i = this.count;
                ChatAutoScrollKt.ChatAutoScrollEffect((C_2) this.$modifier, i, c, iUpdateChangedFlags);
                return s_2.a;
            default:
                k_2 composer = (k_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = g_2.G(this.$$changed | 1);
                int i2 = this.count;
                LiveChatScreens.LiveChatPanel(i2, iUpdateChangedFlags2, composer, (h_2) this.$modifier);
                return s_2.a;
        }
    }

    /**
     * Argument order differs from field order: listState goes to $modifier, the first int to count
     * and the second to $$changed.
     */
    public ScreenContentLambda(C_2 listState, int i, int i2) {
        this.classId = 0;
        this.$modifier = listState;
        this.count = i;
        this.$$changed = i2;
    }
}
