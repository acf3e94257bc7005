/*
 * Packs three captured values with a variant number and a changed value into one callback whose d
 * method forwards them to one of eight screen functions. Each call casts obj to O.k_2, drops the
 * Integer in obj2, computes flags from changed with bit 0 set through A3.g_2.G, and casts first,
 * second and third to the target's parameter types. The roles of the three fields differ by
 * variant, and several targets take them in an order other than first, second, third. Three
 * constructors fix the variant and give the fields typed parameters, while the general constructor
 * accepts plain Objects and any variant.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.data.LiveScheduleItem;
import com.gartevio.guoxue.data.MingshiItem;
import com.gartevio.guoxue.data.MingshiTeacher;
import com.gartevio.guoxue.data.QaThread;
import com.gartevio.guoxue.ui.discover.DiscoverComposablesKt;
import com.gartevio.guoxue.ui.home.HomeLive;
import com.gartevio.guoxue.ui.home.HomeScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.QimenClassicScreensKt;
import com.gartevio.guoxue.ui.study.StudyScreenKt;
import com.gartevio.guoxue.ui.ucenter.LiveCalendarScreen;
import com.gartevio.guoxue.ui.ucenter.MistakeCategory;
import com.gartevio.guoxue.ui.ucenter.MyQaScreenPadKt;
import com.gartevio.guoxue.ui.ucenter.WrongQuestionsScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ComposableSlotHandler implements T3.p_2 {
    /**
     * Picks the branch in d; 0 to 6 are explicit, and any other value reaches the wrong-question
     * book header.
     */
    public final int variant;
    /**
     * Each field holds whatever its constructor stored; d casts it as though its runtime type
     * matches variant and throws ClassCastException otherwise.
     */
    public final Object second;
    public final Object first;
    public final Object third;
    public final int changed;

    /**
     * Always builds variant 1, the live preview card, which reads first as the teacher, third as
     * the item and second as the action.
     */
    public ComposableSlotHandler(MingshiTeacher first, MingshiItem third, T3.a_2 second, int changed) {
        this.variant = 1;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Unlike the other constructors, this one puts variant last, after changed, and checks no
     * types, so the caller must match the three values to variant.
     */
    public ComposableSlotHandler(Object first, Object second, Object third, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        G3.s_2 unit = G3.s_2.a;
        switch (this.variant) {
            case 0: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // changed | 1 forces bit 0 on; for example 8 becomes 9 before A3.g_2.G.
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                String str = (String) this.first;
                T3.a_2 action = (T3.a_2) this.second;
                T3.a_2 otherAction = (T3.a_2) this.third;
                // ConfirmDeleteDialog takes the String and the two actions in field order first,
                // second, third.
                AddressScreensKt.ConfirmDeleteDialog(str, action, otherAction, composer, updateChangedFlags);
                return unit;
            }
            case 1: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                MingshiTeacher mingshiTeacher = (MingshiTeacher) this.first;
                MingshiItem mingshiItem = (MingshiItem) this.third;
                T3.a_2 action = (T3.a_2) this.second;
                DiscoverComposablesKt.livePreviewCard(mingshiTeacher, mingshiItem, action, composer, updateChangedFlags);
                return unit;
            }
            case 2: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                HomeLive homeLive = (HomeLive) this.first;
                Map map = (Map) this.second;
                T3.l_2 callback = (T3.l_2) this.third;
                HomeScreenKt.LiveCard(homeLive, map, callback, composer, updateChangedFlags);
                return unit;
            }
            case 3: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                s3.m_2 pan = (s3.m_2) this.second;
                s3.m_2 otherPan = (s3.m_2) this.third;
                String str = (String) this.first;
                QimenClassicScreensKt.HeaderInfo(pan, otherPan, str, composer, updateChangedFlags);
                return unit;
            }
            case 4: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                NavActions navActions = (NavActions) this.second;
                List list = (List) this.first;
                a0.h_2 modifier = (a0.h_2) this.third;
                // showLiveSchedule takes the List from first before the NavActions from second and
                // the a0.h_2 from third.
                StudyScreenKt.showLiveSchedule(list, navActions, modifier, composer, updateChangedFlags);
                return unit;
            }
            case 5: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                LiveScheduleItem liveScheduleItem = (LiveScheduleItem) this.first;
                T3.a_2 action = (T3.a_2) this.second;
                T3.a_2 otherAction = (T3.a_2) this.third;
                LiveCalendarScreen.CourseItemRow(liveScheduleItem, action, otherAction, composer, updateChangedFlags);
                return unit;
            }
            case 6: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                QaThread qaThread = (QaThread) this.second;
                String str = (String) this.first;
                T3.l_2 callback = (T3.l_2) this.third;
                MyQaScreenPadKt.QaDetailBodyPad(qaThread, str, callback, composer, updateChangedFlags);
                return unit;
            }
            // Also reached by any variant above 6 or below 0; second must then be an actual
            // ArrayList, not just any List.
            default: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                ArrayList arrayList = (ArrayList) this.second;
                MistakeCategory mistakeCategory = (MistakeCategory) this.first;
                NavActions navActions = (NavActions) this.third;
                // WrongBookHeader takes first, then second, then third.
                WrongQuestionsScreen.WrongBookHeader(mistakeCategory, arrayList, navActions, composer, updateChangedFlags);
                return unit;
            }
        }
    }

    /**
     * Always builds variant 6, whose branch passes the QaThread, the String and the callback in
     * the order second, first, third.
     */
    public ComposableSlotHandler(QaThread second, String first, T3.l_2 third, int changed) {
        this.variant = 6;
        this.second = second;
        this.first = first;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Always builds variant 3; both s3.m_2 values and the String go to HeaderInfo in the order
     * second, third, first.
     */
    public ComposableSlotHandler(s3.m_2 second, s3.m_2 third, String first, int changed) {
        this.variant = 3;
        this.second = second;
        this.third = third;
        this.first = first;
        this.changed = changed;
    }
}
