/*
 * Keeps the navigation actions and flags and, on each d call, passes them with the composer to one
 * of eight screen composables chosen by caseIndex, then returns s_2.a. Every case takes the same
 * NavActions, so the captured value needs no cast; only the composer argument is cast to k_2.
 * caseIndex only picks the screen and is never passed on.
 */
package com.gartevio.guoxue.shop;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.p_2;
import com.gartevio.guoxue.ui.classroom.ClassroomScreensBuilder;
import com.gartevio.guoxue.ui.discover.CourseListScreenPadKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.HiddenStemsScreenKt;
import com.gartevio.guoxue.ui.study.StudyScreenKt2;
import com.gartevio.guoxue.ui.ucenter.MemberScreenKt;
import com.gartevio.guoxue.ui.ucenter.MineTabScreenKt;

/* Restart lambda: caseIndex selects the screen composable that is called again with the navigation actions. */
public final class ShopNavInvokerA implements p_2 {
    /**
     * 0 selects CartScreen, 1 LoginPrompt, 2 ClassListScreen, 3 ListHeader, 4 HiddenStemsScreen, 5
     * LoginPromptContent and 6 MemberScreen. Any other value selects MineLoggedOutContent.
     */
    public final int caseIndex;
    public final NavActions navState;
    /**
     * Never passed as stored: each call ORs it with 1 and runs it through g_2.G, so a stored 4
     * goes in as 5.
     */
    public final int flags;

    /**
     * The constructor order is navState, flags, caseIndex, and caseIndex is read only by the
     * switch in d.
     */
    public ShopNavInvokerA(NavActions navState, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navState = navState;
        this.flags = flags;
    }

    @Override
    public final Object d(Object composerObj, Object changedObj) {
        switch (this.caseIndex) {
            case 0:
                k_2 composer = (k_2) composerObj;
                int updatedFlags = g_2.G(this.flags | 1);
                CartScreenKt.CartScreen(this.navState, composer, updatedFlags);
                return s_2.a;
            case 1:
                k_2 composer2 = (k_2) composerObj;
                int updatedFlags2 = g_2.G(this.flags | 1);
                ShopComponentsKt.LoginPrompt(this.navState, composer2, updatedFlags2);
                return s_2.a;
            case 2:
                k_2 composer3 = (k_2) composerObj;
                int updatedFlags3 = g_2.G(this.flags | 1);
                ClassroomScreensBuilder.ClassListScreen(this.navState, composer3, updatedFlags3);
                return s_2.a;
            case 3:
                k_2 composer4 = (k_2) composerObj;
                int updatedFlags4 = g_2.G(this.flags | 1);
                CourseListScreenPadKt.ListHeader(this.navState, composer4, updatedFlags4);
                return s_2.a;
            case 4:
                k_2 composer5 = (k_2) composerObj;
                int updatedFlags5 = g_2.G(this.flags | 1);
                HiddenStemsScreenKt.HiddenStemsScreen(this.navState, composer5, updatedFlags5);
                return s_2.a;
            case 5:
                k_2 composer6 = (k_2) composerObj;
                int updatedFlags6 = g_2.G(this.flags | 1);
                StudyScreenKt2.LoginPromptContent(this.navState, composer6, updatedFlags6);
                return s_2.a;
            case 6:
                k_2 composer7 = (k_2) composerObj;
                int updatedFlags7 = g_2.G(this.flags | 1);
                MemberScreenKt.MemberScreen(this.navState, composer7, updatedFlags7);
                return s_2.a;
            // Reached for caseIndex 7 and for any value outside 0 to 6, including negatives.
            default:
                k_2 composer8 = (k_2) composerObj;
                int updatedFlags8 = g_2.G(this.flags | 1);
                MineTabScreenKt.MineLoggedOutContent(this.navState, composer8, updatedFlags8);
                return s_2.a;
        }
    }
}
