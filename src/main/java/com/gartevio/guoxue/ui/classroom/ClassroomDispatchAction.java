/*
 * Routes one call of d to one of twelve composables across the classroom, discover, exam, home,
 * paipan and profile screens, chosen by kind. Two untyped slots, panel and state, carry that
 * call's arguments and are cast to the types the chosen callee expects. The kind and the stored
 * objects must therefore match, or a cast throws. The first argument of d is cast to O.k_2, and
 * the stored changed flags are passed on with their lowest bit set.
 */
package com.gartevio.guoxue.ui.classroom;

import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.data.BaziBirthValue;
import com.gartevio.guoxue.data.BaziHepanSlot;
import com.gartevio.guoxue.data.BaziParams;
import com.gartevio.guoxue.data.ClassScheduleLive;
import com.gartevio.guoxue.data.DivinationSchool;
import com.gartevio.guoxue.data.MingshiTeacher;
import com.gartevio.guoxue.data.UserInfo;
import com.gartevio.guoxue.ui.discover.DiscoverComposablesKt;
import com.gartevio.guoxue.ui.discover.DiscoverScreenKt2;
import com.gartevio.guoxue.ui.discover.MingshiTeacherWallPadKt;
import com.gartevio.guoxue.ui.exam.ExamComposables;
import com.gartevio.guoxue.ui.home.HomeScreenKt2;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.BaziHepanScreenKt;
import com.gartevio.guoxue.ui.paipan.BaziInfoPanels;
import com.gartevio.guoxue.ui.paipan.OrderActions;
import com.gartevio.guoxue.ui.paipan.PaipanScreen;
import com.gartevio.guoxue.ui.paipan.XuankongClassicScreensKt;
import com.gartevio.guoxue.ui.ucenter.ProfileScreens;

public final class ClassroomDispatchAction implements T3.p_2 {
    /**
     * Values 0 to 10 pick a named case. Anything else, including a negative value, reaches the
     * default branch, which draws ProfileScreens.BioSection from a UserInfo and a callback.
     */
    public final int kind;
    /**
     * Usually holds the data item for the callee. For kind 4 it holds the a0.h_2 that is passed
     * first, and for kind 10 an s3.m_2 value.
     */
    public final Object panel;
    /**
     * Usually holds a callback, a second string or an a0.h_2. For kind 6 it holds the second
     * BaziHepanSlot, and for kind 9 the navigation actions.
     */
    public final Object state;
    public final int $$changed;

    /**
     * Takes changed first and kind second, then the two payloads in the order panel, state.
     */
    public ClassroomDispatchAction(int changed, int kind, Object panel, Object state) {
        this.kind = kind;
        this.panel = panel;
        this.state = state;
        this.$$changed = changed;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                // ORs 1 into the stored flags, so 8 is passed to A3.g_2.G as 9. Every case repeats
                // this step.
                int updateChangedFlags = A3.g_2.G(this.$$changed | 1);
                ClassScheduleLive classScheduleLive = (ClassScheduleLive) this.panel;
                ClassroomScreensBuilder.LessonItem(classScheduleLive, (T3.a_2) this.state, composer, updateChangedFlags);
                return G3.s_2.a;
            case 1:
                O.k_2 composer2 = (O.k_2) obj;
                int updateChangedFlags2 = A3.g_2.G(this.$$changed | 1);
                String str = (String) this.panel;
                DiscoverScreenKt2.sectionTitle(str, (String) this.state, composer2, updateChangedFlags2);
                return G3.s_2.a;
            case 2:
                O.k_2 composer3 = (O.k_2) obj;
                int updateChangedFlags3 = A3.g_2.G(this.$$changed | 1);
                MingshiTeacher mingshiTeacher = (MingshiTeacher) this.panel;
                T3.l_2 onSelect = (T3.l_2) this.state;
                // Kinds 2 and 8 read state as a T3.l_2, while kinds 0, 10 and the default read it
                // as a T3.a_2.
                DiscoverComposablesKt.featuredTeacherRow(mingshiTeacher, onSelect, composer3, updateChangedFlags3);
                return G3.s_2.a;
            case 3:
                O.k_2 composer4 = (O.k_2) obj;
                int updateChangedFlags4 = A3.g_2.G(this.$$changed | 1);
                MingshiTeacher mingshiTeacher2 = (MingshiTeacher) this.panel;
                MingshiTeacherWallPadKt.TeacherAvatar(mingshiTeacher2, (a0.h_2) this.state, composer4, updateChangedFlags4);
                return G3.s_2.a;
            case 4:
                O.k_2 composer5 = (O.k_2) obj;
                int updateChangedFlags5 = A3.g_2.G(this.$$changed | 1);
                W.a_2 content = (W.a_2) this.state;
                // Here panel, not state, holds the a0.h_2 and goes first, with the W.a_2 content
                // second.
                ExamComposables.ContentPanel((a0.h_2) this.panel, content, composer5, updateChangedFlags5);
                return G3.s_2.a;
            case 5:
                O.k_2 composer6 = (O.k_2) obj;
                int updateChangedFlags6 = A3.g_2.G(this.$$changed | 1);
                String str2 = (String) this.panel;
                // InfoTag takes the flags and composer first, then the state as an a0.h_2, and the
                // panel string last.
                HomeScreenKt2.InfoTag(updateChangedFlags6, composer6, (a0.h_2) this.state, str2);
                return G3.s_2.a;
            case 6:
                O.k_2 composer7 = (O.k_2) obj;
                int updateChangedFlags7 = A3.g_2.G(this.$$changed | 1);
                BaziHepanSlot baziHepanSlot = (BaziHepanSlot) this.panel;
                // Both slots hold BaziHepanSlot values, passed panel first and state second.
                BaziHepanScreenKt.ChartPair(baziHepanSlot, (BaziHepanSlot) this.state, composer7, updateChangedFlags7);
                return G3.s_2.a;
            case 7:
                O.k_2 composer8 = (O.k_2) obj;
                int updateChangedFlags8 = A3.g_2.G(this.$$changed | 1);
                BaziContent baziContent = (BaziContent) this.panel;
                BaziInfoPanels.renderPillarsGrid(baziContent, (BaziParams) this.state, composer8, updateChangedFlags8);
                return G3.s_2.a;
            case 8:
                O.k_2 composer9 = (O.k_2) obj;
                int updateChangedFlags9 = A3.g_2.G(this.$$changed | 1);
                BaziBirthValue baziBirthValue = (BaziBirthValue) this.panel;
                T3.l_2 onChange = (T3.l_2) this.state;
                OrderActions.BirthValueEditor(baziBirthValue, onChange, composer9, updateChangedFlags9);
                return G3.s_2.a;
            case 9:
                O.k_2 composer10 = (O.k_2) obj;
                int updateChangedFlags10 = A3.g_2.G(this.$$changed | 1);
                DivinationSchool divinationSchool = (DivinationSchool) this.panel;
                // The state slot holds the NavActions here, with the DivinationSchool in panel.
                PaipanScreen.PaipanContent(divinationSchool, (NavActions) this.state, composer10, updateChangedFlags10);
                return G3.s_2.a;
            case 10:
                O.k_2 composer11 = (O.k_2) obj;
                int updateChangedFlags11 = A3.g_2.G(this.$$changed | 1);
                s3.m_2 panData = (s3.m_2) this.panel;
                T3.a_2 onDismiss = (T3.a_2) this.state;
                XuankongClassicScreensKt.originalTextSheet(panData, onDismiss, composer11, updateChangedFlags11);
                return G3.s_2.a;
            default:
                O.k_2 composer12 = (O.k_2) obj;
                int updateChangedFlags12 = A3.g_2.G(this.$$changed | 1);
                UserInfo userInfo = (UserInfo) this.panel;
                ProfileScreens.BioSection(userInfo, (T3.a_2) this.state, composer12, updateChangedFlags12);
                return G3.s_2.a;
        }
    }
}
