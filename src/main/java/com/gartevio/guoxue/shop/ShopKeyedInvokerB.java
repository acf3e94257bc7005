/*
 * Keeps two captured values and, on each d call, casts them to the types one of thirteen
 * composables needs, calls it, and returns s_2.a. caseIndex picks the composable across shop,
 * classroom, discover, exam, learn, paipan, study and profile screens. The first constructor types
 * capturedFirst as a_2 for the cases that take an action. The second accepts any objects, and a
 * pair whose types don't match its case fails with ClassCastException.
 */
package com.gartevio.guoxue.shop;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.a_2;
import T3.l_2;
import T3.p_2;
import T3.q_2;
import a0.h_2;
import s3.m_2;
import com.gartevio.guoxue.data.ClassHomework;
import com.gartevio.guoxue.data.ExamResultPayload;
import com.gartevio.guoxue.data.MingshiItem;
import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.data.TeacherDetailData;
import com.gartevio.guoxue.data.UserInfo;
import com.gartevio.guoxue.ui.classroom.ClassroomScreensBuilder;
import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.discover.CourseDetailScreens;
import com.gartevio.guoxue.ui.exam.ExamAnswerViews;
import com.gartevio.guoxue.ui.learn.LearnScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.BaziChartPanel;
import com.gartevio.guoxue.ui.paipan.LiuyaoClassicScreensKt;
import com.gartevio.guoxue.ui.paipan.PaipanPanel;
import com.gartevio.guoxue.ui.study.StudyScreenKt;
import com.gartevio.guoxue.ui.ucenter.ProfileScreens;

/* Restart lambda: caseIndex selects the composable that is called again with the two captured values. */
public final class ShopKeyedInvokerB implements p_2 {
    /**
     * 0 selects RegionPickerSheet, 1 RefundReasonDialog, 2 ProductCard, 3 HomeworkItem, 4
     * LiveCard, 5 renderScheduleSection, 6 renderResultCard, 7 TaskHeader, 8 Label, 9
     * LabelValueText, 10 YaoListSection and 11 showPracticeHeader. Any other value selects
     * PhoneRow.
     */
    public final int caseIndex;
    public final Object capturedFirst;
    public final Object capturedSecond;
    public final int flags;

    /**
     * Takes the second value first: the Object argument becomes capturedSecond and the a_2 becomes
     * capturedFirst. flags comes before caseIndex.
     */
    public ShopKeyedInvokerB(Object capturedSecond, a_2 capturedFirst, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.capturedFirst = capturedFirst;
        this.capturedSecond = capturedSecond;
        this.flags = flags;
    }

    public ShopKeyedInvokerB(int flags, int caseIndex, Object capturedFirst, Object capturedSecond) {
        this.caseIndex = caseIndex;
        this.capturedFirst = capturedFirst;
        this.capturedSecond = capturedSecond;
        this.flags = flags;
    }

    @Override
    public final Object d(Object composerObj, Object changedObj) {
        switch (this.caseIndex) {
            case 0:
                k_2 composer = (k_2) composerObj;
                // flags | 1 sets the lowest bit before g_2.G, so 10 becomes 11. Each case repeats
                // this step.
                int updatedFlags = g_2.G(this.flags | 1);
                AddressScreensKt.RegionPickerSheet((a_2) this.capturedFirst, (q_2) this.capturedSecond, composer, updatedFlags);
                return s_2.a;
            case 1:
                k_2 composer2 = (k_2) composerObj;
                int updatedFlags2 = g_2.G(this.flags | 1);
                // Cases 1 to 4 and 7 pass capturedSecond before capturedFirst, which holds the
                // action. Cases 0, 5, 6 and 9 onward pass them in field order.
                OrderListScreenKt.RefundReasonDialog((l_2) this.capturedSecond, (a_2) this.capturedFirst, composer2, updatedFlags2);
                return s_2.a;
            case 2:
                k_2 composer3 = (k_2) composerObj;
                int updatedFlags3 = g_2.G(this.flags | 1);
                ShopComponentsKt.ProductCard((ShopProductCard) this.capturedSecond, (a_2) this.capturedFirst, composer3, updatedFlags3);
                return s_2.a;
            case 3:
                k_2 composer4 = (k_2) composerObj;
                int updatedFlags4 = g_2.G(this.flags | 1);
                ClassroomScreensBuilder.HomeworkItem((ClassHomework) this.capturedSecond, (a_2) this.capturedFirst, composer4, updatedFlags4);
                return s_2.a;
            case 4:
                k_2 composer5 = (k_2) composerObj;
                int updatedFlags5 = g_2.G(this.flags | 1);
                DiscoverCardsKt.LiveCard((MingshiItem) this.capturedSecond, (a_2) this.capturedFirst, composer5, updatedFlags5);
                return s_2.a;
            case 5:
                k_2 composer6 = (k_2) composerObj;
                int updatedFlags6 = g_2.G(this.flags | 1);
                CourseDetailScreens.renderScheduleSection((TeacherDetailData) this.capturedFirst, (l_2) this.capturedSecond, composer6, updatedFlags6);
                return s_2.a;
            case 6:
                k_2 composer7 = (k_2) composerObj;
                int updatedFlags7 = g_2.G(this.flags | 1);
                ExamAnswerViews.renderResultCard((ExamResultPayload) this.capturedFirst, (String) this.capturedSecond, composer7, updatedFlags7);
                return s_2.a;
            case 7:
                k_2 composer8 = (k_2) composerObj;
                int updatedFlags8 = g_2.G(this.flags | 1);
                LearnScreenKt.TaskHeader((TaskContent) this.capturedSecond, (a_2) this.capturedFirst, composer8, updatedFlags8);
                return s_2.a;
            case 8:
                k_2 composer9 = (k_2) composerObj;
                int updatedFlags9 = g_2.G(this.flags | 1);
                // Label takes its arguments in an order no other case uses: adjusted flags,
                // composer, then capturedSecond as h_2 and capturedFirst as String.
                PaipanPanel.Label(updatedFlags9, composer9, (h_2) this.capturedSecond, (String) this.capturedFirst);
                return s_2.a;
            case 9:
                k_2 composer10 = (k_2) composerObj;
                int updatedFlags10 = g_2.G(this.flags | 1);
                BaziChartPanel.LabelValueText((String) this.capturedFirst, (String) this.capturedSecond, composer10, updatedFlags10);
                return s_2.a;
            case 10:
                k_2 composer11 = (k_2) composerObj;
                int updatedFlags11 = g_2.G(this.flags | 1);
                LiuyaoClassicScreensKt.YaoListSection((m_2) this.capturedFirst, (String) this.capturedSecond, composer11, updatedFlags11);
                return s_2.a;
            case 11:
                k_2 composer12 = (k_2) composerObj;
                int updatedFlags12 = g_2.G(this.flags | 1);
                StudyScreenKt.showPracticeHeader((NavActions) this.capturedFirst, (h_2) this.capturedSecond, composer12, updatedFlags12);
                return s_2.a;
            // Reached for caseIndex 12 and for any value outside 0 to 11.
            default:
                k_2 composer13 = (k_2) composerObj;
                int updatedFlags13 = g_2.G(this.flags | 1);
                ProfileScreens.PhoneRow((UserInfo) this.capturedFirst, (NavActions) this.capturedSecond, composer13, updatedFlags13);
                return s_2.a;
        }
    }
}
