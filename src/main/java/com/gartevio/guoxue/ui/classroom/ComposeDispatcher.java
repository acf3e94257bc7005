/*
 * Packs fourteen different calls behind one T3.p_2 implementation. The constructor stores a kind
 * selector, two untyped slots and a bit mask. d switches on kind, casts the slots to the types
 * that branch needs, and invokes the matching function with the supplied composer. The slots named
 * value and callback only mark position, and in several branches both hold data rather than a
 * callback. A mismatch between kind and the stored objects shows up as a ClassCastException when d
 * runs, not at construction.
 */
package com.gartevio.guoxue.ui.classroom;

import com.gartevio.guoxue.data.BannerItem;
import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.data.BaziHepanSlot;
import com.gartevio.guoxue.data.BaziParams;
import com.gartevio.guoxue.data.CourseCatalog;
import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.data.DivinationSchool;
import com.gartevio.guoxue.data.ExamResultItem;
import com.gartevio.guoxue.data.MingshiTeacher;
import com.gartevio.guoxue.data.UserInfo;
import com.gartevio.guoxue.ui.compliance.PrivacyDialogsKt;
import com.gartevio.guoxue.ui.course.CourseDetailKt;
import com.gartevio.guoxue.ui.cs.CsChatSheetKt;
import com.gartevio.guoxue.ui.discover.DiscoverComposablesKt;
import com.gartevio.guoxue.ui.discover.DiscoverScreenKt2;
import com.gartevio.guoxue.ui.discover.SearchScreenPadKt;
import com.gartevio.guoxue.ui.exam.RedoScreenKt;
import com.gartevio.guoxue.ui.home.HomeScreenKt2;
import com.gartevio.guoxue.ui.nav.GxNavKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.Tab;
import com.gartevio.guoxue.ui.paipan.BaziHepanScreenKt;
import com.gartevio.guoxue.ui.paipan.BaziInfoPanels;
import com.gartevio.guoxue.ui.paipan.PaipanScreen;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.ucenter.ProfileScreens;

import java.util.List;

public final class ComposeDispatcher implements T3.p_2 {
    /**
     * Selects the branch in d. Kinds 0 through 12 each have their own call, and every other value,
     * negative ones included, falls to the NicknameRow branch.
     */
    public final int kind;
    public final Object value;

    public final Object callback;
    public final int flags;

    /**
     * Parameter order differs from field order: the mask comes first, then kind, then the two
     * slots.
     */
    public ComposeDispatcher(int flags, int kind, Object value, Object callback) {
        this.kind = kind;
        this.value = value;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        // Every branch dereferences this value through getClass or intValue, so a null second
        // argument throws a NullPointerException before any call is made; the number itself is
        // never used.
        Integer changedValue = (Integer) changedArg;
        switch (this.kind) {
            case 0: {
                changedValue.getClass();
                // In every branch the stored flags get bit 0 set before A3.g_2.G, so flags 2
                // becomes 3 and flags 3 stays 3.
                int changed = A3.g_2.G(this.flags | 1);
                String str = (String) this.value;
                // Here the second slot must be a W.a_2, which is passed through alongside the
                // title string.
                W.a_2 content = (W.a_2) this.callback;
                ClassroomKt.SectionTitle(str, content, composer, changed);
                break;
            }
            case 1: {
                changedValue.intValue();
                int changed = A3.g_2.G(this.flags | 1);
                T3.a_2 onConfirm = (T3.a_2) this.value;
                PrivacyDialogsKt.DeclineConfirmContent(onConfirm, (T3.a_2) this.callback, composer, changed);
                break;
            }
            case 2: {
                changedValue.intValue();
                int changed = A3.g_2.G(this.flags | 1);
                CourseDetailKt.CatalogList((CourseCatalog) this.value, (T3.l_2) this.callback, composer, changed);
                break;
            }
            case 3: {
                changedValue.intValue();
                int changed = A3.g_2.G(this.flags | 1);
                NavActions navActions = (NavActions) this.value;
                T3.a_2 onClose = (T3.a_2) this.callback;
                CsChatSheetKt.CsChatSheet(navActions, onClose, composer, changed);
                break;
            }
            case 4: {
                changedValue.intValue();
                int changed = A3.g_2.G(this.flags | 1);
                BannerItem bannerItem = (BannerItem) this.value;
                DiscoverScreenKt2.livePosterCard(bannerItem, (T3.a_2) this.callback, composer, changed);
                break;
            }
            case 5: {
                changedValue.intValue();
                int changed = A3.g_2.G(this.flags | 1);
                MingshiTeacher mingshiTeacher = (MingshiTeacher) this.value;
                DiscoverComposablesKt.liveTeacherCard(mingshiTeacher, (T3.l_2) this.callback, composer, changed);
                break;
            }
            case 6: {
                changedValue.intValue();
                int changed = A3.g_2.G(this.flags | 1);
                NavActions navActions = (NavActions) this.value;
                // In this branch callback carries a CourseListItem, and it is passed after the
                // NavActions held in value, the reverse of what the slot names suggest.
                CourseListItem courseListItem = (CourseListItem) this.callback;
                SearchScreenPadKt.CourseFeatureCard(navActions, courseListItem, composer, changed);
                break;
            }
            case 7: {
                changedValue.intValue();
                int changed = A3.g_2.G(this.flags | 1);
                DensityScale densityScale = (DensityScale) this.value;
                // value supplies the DensityScale and callback the ExamResultItem, so neither slot
                // is a callback here.
                RedoScreenKt.showAnalysis(densityScale, (ExamResultItem) this.callback, composer, changed);
                break;
            }
            case 8: {
                changedValue.intValue();
                int changed = A3.g_2.G(this.flags | 1);
                // The raw List cast checks no element types; value only has to be some List.
                List list = (List) this.value;
                NavActions navActions = (NavActions) this.callback;
                HomeScreenKt2.HomeContent(list, navActions, composer, changed);
                break;
            }
            case 9: {
                changedValue.intValue();
                int changed = A3.g_2.G(this.flags | 1);
                Tab tab = (Tab) this.value;
                T3.l_2 onSelect = (T3.l_2) this.callback;
                GxNavKt.GxTabBar(tab, onSelect, composer, changed);
                break;
            }
            case 10: {
                changedValue.intValue();
                int changed = A3.g_2.G(this.flags | 1);
                // Both slots hold BaziHepanSlot objects, passed in the order they were stored.
                BaziHepanScreenKt.ChartPair((BaziHepanSlot) this.value, (BaziHepanSlot) this.callback, composer, changed);
                break;
            }
            case 11: {
                changedValue.intValue();
                int changed = A3.g_2.G(this.flags | 1);
                // Both slots are data here: the BaziContent is rendered with the BaziParams held
                // in callback.
                BaziInfoPanels.renderBaziSection((BaziContent) this.value, (BaziParams) this.callback, composer, changed);
                break;
            }
            case 12: {
                changedValue.intValue();
                int changed = A3.g_2.G(this.flags | 1);
                PaipanScreen.PaipanResultContent((DivinationSchool) this.value, (NavActions) this.callback, composer, changed);
                break;
            }
            // Reached for kind 13 and for any unlisted kind such as 20. value must be a UserInfo
            // and callback a T3.a_2, or the casts fail.
            default: {
                changedValue.intValue();
                int changed = A3.g_2.G(this.flags | 1);
                ProfileScreens.NicknameRow((UserInfo) this.value, (T3.a_2) this.callback, composer, changed);
                break;
            }
        }
        return G3.s_2.a;
    }
}
