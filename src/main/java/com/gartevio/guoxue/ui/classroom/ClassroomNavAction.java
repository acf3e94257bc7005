/*
 * Routes one call of d to one of nine composables, chosen by kind, fed from three untyped slots
 * named state, title and value. The slot names do not fix their types. Depending on kind, they
 * hold a DensityScale, lists, strings, a0.h_2 modifiers, callbacks, a MyCourseItem or NavActions,
 * and each case casts them to fit its callee. The three constructors differ only in parameter
 * order and types; each takes kind explicitly and fills the same fields.
 */
package com.gartevio.guoxue.ui.classroom;

import com.gartevio.guoxue.data.MyCourseItem;
import com.gartevio.guoxue.data.TeacherDetailData;
import com.gartevio.guoxue.ui.discover.CourseDetailScreens;
import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.discover.SearchScreenPadKt;
import com.gartevio.guoxue.ui.learn.LearnComposablesKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.BaziHepanScreenKt;
import com.gartevio.guoxue.ui.player.PlayerMenusKt;
import com.gartevio.guoxue.ui.study.StudyScreenKt;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.ucenter.SettingsScreenKt;

import java.util.List;

public final class ClassroomNavAction implements T3.p_2 {
    /**
     * Values 0 to 7 pick named cases. Any other value reaches the default branch, which opens
     * SettingsScreenKt.WebPageScreen with title, value and a T3.a_2 taken from state.
     */
    public final int kind;
    public final Object state;
    public final Object title;
    public final Object value;
    public final int $$changed;

    public ClassroomNavAction(Object state, Object title, Object value, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.title = title;
        this.value = value;
        this.$$changed = changed;
    }

    /**
     * Suits callers holding a String title and a G3.c_2 value. The stored fields are the same as
     * with the other constructors.
     */
    public ClassroomNavAction(String title, Object state, G3.c_2 value, int changed, int kind) {
        this.kind = kind;
        this.title = title;
        this.state = state;
        this.value = value;
        this.$$changed = changed;
    }

    /**
     * With two Strings first, this order fits kinds 0 and 3 and the default, where title and value
     * are both read as String.
     */
    public ClassroomNavAction(String title, String value, Object state, int changed, int kind) {
        this.kind = kind;
        this.title = title;
        this.value = value;
        this.state = state;
        this.$$changed = changed;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                // ORs 1 into the stored flags, so a stored 0 reaches A3.g_2.G as 1.
                int updateChangedFlags = A3.g_2.G(this.$$changed | 1);
                DensityScale densityScale = (DensityScale) this.state;
                ClassroomComposables.showInfoRow(densityScale, (String) this.title, (String) this.value, composer, updateChangedFlags);
                return G3.s_2.a;
            case 1:
                O.k_2 composer2 = (O.k_2) obj;
                int updateChangedFlags2 = A3.g_2.G(this.$$changed | 1);
                List list = (List) this.state;
                T3.l_2 onSelect = (T3.l_2) this.value;
                // SearchHistorySection takes the flags and composer first, then title as a T3.a_2,
                // value as a T3.l_2, and the list from state last.
                SearchScreenPadKt.SearchHistorySection(updateChangedFlags2, composer2, (T3.a_2) this.title, onSelect, list);
                return G3.s_2.a;
            case 2:
                O.k_2 composer3 = (O.k_2) obj;
                int updateChangedFlags3 = A3.g_2.G(this.$$changed | 1);
                TeacherDetailData teacherDetailData = (TeacherDetailData) this.state;
                List list2 = (List) this.title;
                T3.l_2 onSelect2 = (T3.l_2) this.value;
                // Kind 2 reads title as a List, not a String.
                DiscoverCardsKt.FreeContentSection(teacherDetailData, list2, onSelect2, composer3, updateChangedFlags3);
                return G3.s_2.a;
            case 3:
                O.k_2 composer4 = (O.k_2) obj;
                int updateChangedFlags4 = A3.g_2.G(this.$$changed | 1);
                String str = (String) this.title;
                String str3 = (String) this.value;
                a0.h_2 modifier = (a0.h_2) this.state;
                CourseDetailScreens.renderSectionHeader(str, str3, modifier, composer4, updateChangedFlags4);
                return G3.s_2.a;
            case 4:
                O.k_2 composer5 = (O.k_2) obj;
                int updateChangedFlags5 = A3.g_2.G(this.$$changed | 1);
                String str4 = (String) this.title;
                T3.a_2 onDismiss = (T3.a_2) this.value;
                // QuitCourseDialog gets title as a String, then state and value as two T3.a_2
                // callbacks in that order.
                LearnComposablesKt.QuitCourseDialog(str4, (T3.a_2) this.state, onDismiss, composer5, updateChangedFlags5);
                return G3.s_2.a;
            case 5:
                O.k_2 composer6 = (O.k_2) obj;
                int updateChangedFlags6 = A3.g_2.G(this.$$changed | 1);
                T3.a_2 thirdAction = (T3.a_2) this.value;
                // The three T3.a_2 callbacks go in the order state, title, value.
                BaziHepanScreenKt.ActionButtons((T3.a_2) this.state, (T3.a_2) this.title, thirdAction, composer6, updateChangedFlags6);
                return G3.s_2.a;
            case 6:
                O.k_2 composer7 = (O.k_2) obj;
                int updateChangedFlags7 = A3.g_2.G(this.$$changed | 1);
                List list3 = (List) this.state;
                String str5 = (String) this.title;
                T3.l_2 onSelect3 = (T3.l_2) this.value;
                // showSelectorMenu also takes the flags and composer first, then the T3.l_2 from
                // value, the String from title, and the list from state.
                PlayerMenusKt.showSelectorMenu(updateChangedFlags7, composer7, onSelect3, str5, list3);
                return G3.s_2.a;
            case 7:
                O.k_2 composer8 = (O.k_2) obj;
                int updateChangedFlags8 = A3.g_2.G(this.$$changed | 1);
                MyCourseItem myCourseItem = (MyCourseItem) this.state;
                NavActions navActions = (NavActions) this.title;
                // Here title holds NavActions rather than text.
                StudyScreenKt.StudyOverview(myCourseItem, navActions, (T3.l_2) this.value, composer8, updateChangedFlags8);
                return G3.s_2.a;
            default:
                O.k_2 composer9 = (O.k_2) obj;
                int updateChangedFlags9 = A3.g_2.G(this.$$changed | 1);
                String str7 = (String) this.title;
                String str9 = (String) this.value;
                SettingsScreenKt.WebPageScreen(str7, str9, (T3.a_2) this.state, composer9, updateChangedFlags9);
                return G3.s_2.a;
        }
    }
}
