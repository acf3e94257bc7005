/*
 * Keeps one captured value and, on each d call, casts it and calls one of four composables with
 * the composer and adjusted flags, then returns s_2.a. caseIndex 0 expects a Product, 1 a
 * DensityScale, 2 a TeacherDetailData, and any other value a ChatMessage. A value of the wrong
 * type fails with ClassCastException.
 */
package com.gartevio.guoxue.shop;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.p_2;
import com.gartevio.guoxue.data.ChatMessage;
import com.gartevio.guoxue.data.TeacherDetailData;
import com.gartevio.guoxue.ui.discover.CourseDetailScreens;
import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.learn.LiveChatScreens;
import com.gartevio.guoxue.ui.theme.DensityScale;

/* Restart lambda: caseIndex selects the composable that is called again with the captured value. */
public final class ShopKeyedInvokerA implements p_2 {
    public final int caseIndex;
    public final Object capturedValue;
    /**
     * OR-ed with 1 before g_2.G on each call, so a stored 8 is passed in as 9.
     */
    public final int flags;

    public ShopKeyedInvokerA(int flags, int caseIndex, Object capturedValue) {
        this.caseIndex = caseIndex;
        this.capturedValue = capturedValue;
        this.flags = flags;
    }

    @Override
    public final Object d(Object composerObj, Object changedObj) {
        switch (this.caseIndex) {
            case 0:
                k_2 composer = (k_2) composerObj;
                int updatedFlags = g_2.G(this.flags | 1);
                ShopProductScreenKt.SpecList((Product) this.capturedValue, composer, updatedFlags);
                return s_2.a;
            case 1:
                k_2 composer2 = (k_2) composerObj;
                int updatedFlags2 = g_2.G(this.flags | 1);
                DiscoverCardsKt.EmptyTeacherPage((DensityScale) this.capturedValue, composer2, updatedFlags2);
                return s_2.a;
            case 2:
                k_2 composer3 = (k_2) composerObj;
                int updatedFlags3 = g_2.G(this.flags | 1);
                CourseDetailScreens.renderTeacherHeader((TeacherDetailData) this.capturedValue, composer3, updatedFlags3);
                return s_2.a;
            // Reached for caseIndex 3 and for every value outside 0 to 2, including negatives.
            default:
                k_2 composer4 = (k_2) composerObj;
                int updatedFlags4 = g_2.G(this.flags | 1);
                LiveChatScreens.ChatMessageItem((ChatMessage) this.capturedValue, composer4, updatedFlags4);
                return s_2.a;
        }
    }
}
