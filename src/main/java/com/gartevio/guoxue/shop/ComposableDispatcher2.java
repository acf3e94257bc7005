/*
 * Packs one captured value, a variant number and a changed value into a single callback object
 * whose d method forwards to one of eleven screen functions. Each call casts obj to O.k_2, unboxes
 * obj2 as an Integer whose value is then dropped, and derives flags from changed with bit 0 forced
 * on through A3.g_2.G. It then passes the captured value, the O.k_2 and those flags to the target
 * that variant picks. Variants 0 to 9 have their own targets, and every other value reaches the
 * QaPost header. No field is modified after construction, so repeated calls forward the same
 * values.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.data.BaziRel;
import com.gartevio.guoxue.data.DaliurenApi;
import com.gartevio.guoxue.data.ExamResultItem;
import com.gartevio.guoxue.data.QaPost;
import com.gartevio.guoxue.ui.cs.CsChatSheetKt;
import com.gartevio.guoxue.ui.exam.ExamAnswerViews;
import com.gartevio.guoxue.ui.nav.NavRailKt;
import com.gartevio.guoxue.ui.paipan.BaziHepanScreenKt;
import com.gartevio.guoxue.ui.paipan.DaliurenResultScreenKt;
import com.gartevio.guoxue.ui.paipan.PaipanComposables;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt3;
import com.gartevio.guoxue.ui.paipan.XuankongClassicScreensKt;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.theme.DesignScaleKt;
import com.gartevio.guoxue.ui.ucenter.MyQaScreenPadKt;

public final class ComposableDispatcher2 implements T3.p_2 {
    /**
     * Selects the branch in d; values outside 0 to 9 take the default branch.
     */
    public final int variant;
    /**
     * The single captured value, cast in d to the type the chosen target expects, so it must match
     * variant or d throws ClassCastException.
     */
    public final Object argument;
    /**
     * Passed on with bit 0 set on every call and never modified here.
     */
    public final int changed;

    /**
     * Takes changed first and variant second, an order different from the field declarations, so
     * callers must not swap the two ints.
     */
    public ComposableDispatcher2(int changed, int variant, Object argument) {
        this.variant = variant;
        this.argument = argument;
        this.changed = changed;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        // Every branch returns this same value.
        G3.s_2 unit = G3.s_2.a;
        switch (this.variant) {
            case 0: {
                // obj must be an O.k_2 and obj2 a non-null Integer, or the cast or the unboxing on
                // the next line throws before any target runs.
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // changed | 1 turns bit 0 on whatever its earlier state; for example changed 6
                // (binary 110) becomes 7, while 7 stays 7, before A3.g_2.G is applied.
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                ShopProductScreenKt.ReviewItem((GoodComment) this.argument, composer, updateChangedFlags);
                return unit;
            }
            case 1: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                CsChatSheetKt.EmptyHint((DensityScale) this.argument, composer, updateChangedFlags);
                return unit;
            }
            case 2: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                ExamAnswerViews.renderAnswerItem((ExamResultItem) this.argument, composer, updateChangedFlags);
                return unit;
            }
            case 3: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                NavRailKt.AvatarButton((T3.a_2) this.argument, composer, updateChangedFlags);
                return unit;
            }
            case 4: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                BaziRel baziRel = (BaziRel) this.argument;
                PaipanScreenKt3.ArrowRow(baziRel, composer, updateChangedFlags);
                return unit;
            }
            case 5: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                String str = (String) this.argument;
                BaziHepanScreenKt.PaipanLabel(str, composer, updateChangedFlags);
                return unit;
            }
            case 6: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                PaipanComposables.ContentContainer((T3.q_2) this.argument, composer, updateChangedFlags);
                return unit;
            }
            case 7: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                DaliurenApi.DaliurenContent daliurenContent = (DaliurenApi.DaliurenContent) this.argument;
                DaliurenResultScreenKt.renderBasicInfo(daliurenContent, composer, updateChangedFlags);
                return unit;
            }
            case 8: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                XuankongClassicScreensKt.panCard((s3.m_2) this.argument, composer, updateChangedFlags);
                return unit;
            }
            case 9: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                DesignScaleKt.DesignScaleContent((W.a_2) this.argument, composer, updateChangedFlags);
                return unit;
            }
            // Reached for variant 10 and any other value outside 0 to 9, including negatives, so
            // the argument must then be a QaPost.
            default: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                QaPost qaPost = (QaPost) this.argument;
                MyQaScreenPadKt.QaThreadHeader(qaPost, composer, updateChangedFlags);
                return unit;
            }
        }
    }
}
