/*
 * Holds up to three arguments and a flags value for one of ten UI calls chosen by kind, and
 * replays that call when d receives a composer and an Integer. Each branch casts the three stored
 * objects to the types its target needs. It then ORs 1 into the stored flags, passes the result
 * through A3.g_2.G and calls the target with the composer. The two constructors differ only in
 * parameter order, so which slot holds a callback or a value depends on the constructor a caller
 * picks.
 */
package com.gartevio.guoxue.shop;

import android.content.Context;

import com.gartevio.guoxue.data.MingshiItem;
import com.gartevio.guoxue.data.TeacherDetailData;

import java.util.ArrayList;

public final class ShopComposableLambda2 implements T3.p_2 {
    public final int kind;
    public final Object value;
    public final Object callback;
    public final Object extra;
    public final int changedFlags;

    /**
     * This form types callback as T3.a_2; the other constructor leaves all three slots untyped and
     * takes extra before callback.
     */
    public ShopComposableLambda2(Object value, T3.a_2 callback, Object extra, int changedFlags, int kind) {
        this.kind = kind;
        this.value = value;
        this.callback = callback;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    public ShopComposableLambda2(Object value, Object extra, Object callback, int changedFlags, int kind) {
        this.kind = kind;
        this.value = value;
        this.extra = extra;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object composerArg, Object flagsArg) {
        int i = this.kind;
        O.k_2 composer = (O.k_2) composerArg;
        // flagsArg is cast but never read by any branch; the flags come only from the stored
        // field.
        Integer num = (Integer) flagsArg;
        switch (i) {
            case 0: {
                Object value = this.value;
                Object extra = this.extra;

                // OR with 1 always sets the lowest bit: stored 6 becomes 7, stored 7 stays 7.
                int changed = this.changedFlags | 1;
                int unchecked = A3.g_2.G(changed);
                ShopProductScreenKt.ActionItem((String) value, (Integer) extra, (T3.a_2) this.callback, composer, unchecked);
                return G3.s_2.a;
            }
            case 1: {
                Object value = this.value;
                Object callback = this.callback;

                int changed = this.changedFlags | 1;
                int unchecked = A3.g_2.G(changed);
                // Both the callback and extra slots are cast to T3.a_2 here, giving the card two
                // separate actions.
                com.gartevio.guoxue.ui.classroom.ClassroomComposables.showCourseCard((com.gartevio.guoxue.data.EnrollingClassroom) value, (T3.a_2) callback, (T3.a_2) this.extra, composer, unchecked);
                return G3.s_2.a;
            }
            case 2: {
                Object value = this.value;
                Object callback = this.callback;

                int changed = this.changedFlags | 1;
                int unchecked = A3.g_2.G(changed);
                // value is the TeacherDetailData, extra the MingshiItem, and callback is cast to
                // T3.l_2.
                com.gartevio.guoxue.ui.discover.CourseDetailScreens.renderLiveRoomCard((TeacherDetailData) value, (MingshiItem) this.extra, (T3.l_2) callback, composer, unchecked);
                return G3.s_2.a;
            }
            case 3: {
                Object value = this.value;
                Object callback = this.callback;

                int changed = this.changedFlags | 1;
                int unchecked = A3.g_2.G(changed);
                ArrayList list = (ArrayList) value;
                a0.h_2 modifier = (a0.h_2) this.extra;
                // ExerciseList takes its arguments in a different order: the flags first, the
                // composer and callback next, the list last.
                com.gartevio.guoxue.ui.learn.LearnScreenKt.ExerciseList(unchecked, composer, (T3.l_2) callback, modifier, list);
                return G3.s_2.a;
            }
            case 4: {
                Object value = this.value;
                Object callback = this.callback;

                int changed = this.changedFlags | 1;
                int unchecked = A3.g_2.G(changed);
                // extra is cast to I3.b_2 and callback to T3.l_2 for the payment list.
                com.gartevio.guoxue.ui.order.BuyScreenKt.PaymentMethods((com.gartevio.guoxue.ui.order.PaymentMethodList) value, (I3.b_2) this.extra, (T3.l_2) callback, composer, unchecked);
                return G3.s_2.a;
            }
            case 5: {
                Object value = this.value;
                Object extra = this.extra;

                int changed = this.changedFlags | 1;
                int unchecked = A3.g_2.G(changed);
                // Here the callback slot holds a G3.k_2 rather than an action.
                com.gartevio.guoxue.ui.paipan.PaipanComposablesKt.LabeledRow((String) value, (String) extra, (G3.k_2) this.callback, composer, unchecked);
                return G3.s_2.a;
            }
            case 6: {
                Object value = this.value;
                Object extra = this.extra;

                int changed = this.changedFlags | 1;
                int unchecked = A3.g_2.G(changed);
                // Here the callback slot holds the Context, and extra holds the NavActions.
                com.gartevio.guoxue.ui.study.StudyScreenKt2.renderCourseItem((com.gartevio.guoxue.data.ClassroomItem) value, (com.gartevio.guoxue.ui.nav.NavActions) extra, (Context) this.callback, composer, unchecked);
                return G3.s_2.a;
            }
            case 7: {
                Object value = this.value;
                Object extra = this.extra;

                int changed = this.changedFlags | 1;
                int unchecked = A3.g_2.G(changed);
                // Two strings and an action are handed to CallbackRunner.runCallback.
                com.gartevio.guoxue.ui.ucenter.CallbackRunner.runCallback((String) value, (String) extra, (T3.a_2) this.callback, composer, unchecked);
                return G3.s_2.a;
            }
            case 8: {
                Object value = this.value;
                Object callback = this.callback;

                int changed = this.changedFlags | 1;
                int unchecked = A3.g_2.G(changed);
                // callback and extra are both cast to T3.a_2 for the record card.
                com.gartevio.guoxue.ui.ucenter.HistoryScreenKt2.CourseRecordCard((com.gartevio.guoxue.data.HistoryItem) value, (T3.a_2) callback, (T3.a_2) this.extra, composer, unchecked);
                return G3.s_2.a;
            }
            // Handles kind 9 and any other value, rendering ServiceCard with the action and the
            // a0.h_2 held in extra.
            default: {
                Object value = this.value;
                Object action = this.callback;

                int changed = this.changedFlags | 1;
                int unchecked = A3.g_2.G(changed);
                T3.a_2 callback = (T3.a_2) action;
                a0.h_2 modifier = (a0.h_2) this.extra;
                com.gartevio.guoxue.ui.ucenter.MessageCenterKt.ServiceCard((com.gartevio.guoxue.data.CsSummaryData) value, callback, modifier, composer, unchecked);
                return G3.s_2.a;
            }
        }
    }
}
