/*
 * Stores three untyped values, an action and flags, and on each d call casts them and calls one of
 * seven composables chosen by caseIndex, returning s_2.a. The two typed constructors fix caseIndex
 * at 1 (LoginScreen) and 3 (ReplyItem). The general one takes caseIndex from the caller, whose
 * values must match that case's casts, or d throws ClassCastException. Values are not always
 * passed in field order: ReplyItem takes secondValue, thirdValue, firstValue, then action.
 */
package com.gartevio.guoxue.shop;

import A3.g_2;
import G3.c_2;
import G3.s_2;
import O.k_2;
import T3.a_2;
import T3.l_2;
import T3.p_2;
import a0.h_2;
import com.gartevio.guoxue.data.QaThread;
import com.gartevio.guoxue.data.RecordItem;
import com.gartevio.guoxue.ui.auth.LoginScreenKt;
import com.gartevio.guoxue.ui.home.HomeLive;
import com.gartevio.guoxue.ui.home.HomeScreenKt;
import com.gartevio.guoxue.ui.learn.LearnScreenPadKt;
import com.gartevio.guoxue.ui.paipan.DaliurenRecordsScreenKt;
import com.gartevio.guoxue.ui.paipan.PaipanComposables;
import com.gartevio.guoxue.ui.study.StudyScreenKt;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.nav.NavActions;
import java.util.List;
import java.util.Map;

/* Restart lambda for composables taking three values and a callback; caseIndex selects the composable. */
public final class ShopKeyedFunctionC implements p_2 {
    /**
     * 0 selects ConfirmDialog, 1 LoginScreen, 2 FeaturedCard, 3 ReplyItem, 4 TitledSection and 5
     * RecordCard. Any other value, including negatives, selects ClassListSection.
     */
    public final int caseIndex;
    /**
     * Declared as c_2 but cast per case to a_2 or l_2, so the stored object must also have the
     * type its case expects.
     */
    public final c_2 action;
    public final Object firstValue;
    public final Object secondValue;
    public final Object thirdValue;
    public final int flags;

    public ShopKeyedFunctionC(int flags, int caseIndex, c_2 action, Object firstValue, Object secondValue, Object thirdValue) {
        this.caseIndex = caseIndex;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.action = action;
        this.thirdValue = thirdValue;
        this.flags = flags;
    }

    /**
     * Parameter order is action, thirdValue, firstValue, secondValue, matching the order in which
     * LoginScreen receives them in case 1.
     */
    public ShopKeyedFunctionC(a_2 action, a_2 thirdValue, p_2 firstValue, a_2 secondValue, int flags) {
        this.caseIndex = 1;
        this.action = action;
        this.thirdValue = thirdValue;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.flags = flags;
    }

    @Override
    public final Object d(Object composerObj, Object changedObj) {
        switch (this.caseIndex) {
            case 0:
                k_2 composer = (k_2) composerObj;
                // Setting bit 0 before g_2.G turns flags 0 into 1 and 2 into 3, and leaves odd
                // values unchanged. Every case repeats this step.
                int updatedFlags = g_2.G(this.flags | 1);
                OrderDetailScreenKt.ConfirmDialog((String) this.firstValue, (String) this.secondValue, (a_2) this.action, (a_2) this.thirdValue, composer, updatedFlags);
                return s_2.a;
            case 1:
                k_2 composer2 = (k_2) composerObj;
                int updatedFlags2 = g_2.G(this.flags | 1);
                LoginScreenKt.LoginScreen((a_2) this.action, (a_2) this.thirdValue, (p_2) this.firstValue, (a_2) this.secondValue, composer2, updatedFlags2);
                return s_2.a;
            case 2:
                k_2 composer3 = (k_2) composerObj;
                int updatedFlags3 = g_2.G(this.flags | 1);
                HomeScreenKt.FeaturedCard((HomeLive) this.firstValue, (Map) this.secondValue, (l_2) this.action, (h_2) this.thirdValue, composer3, updatedFlags3);
                return s_2.a;
            case 3:
                k_2 composer4 = (k_2) composerObj;
                int updatedFlags4 = g_2.G(this.flags | 1);
                LearnScreenPadKt.ReplyItem((DensityScale) this.secondValue, (QaThread) this.thirdValue, (String) this.firstValue, (a_2) this.action, composer4, updatedFlags4);
                return s_2.a;
            case 4:
                k_2 composer5 = (k_2) composerObj;
                int updatedFlags5 = g_2.G(this.flags | 1);
                // thirdValue is cast to W.a_2, a different type from the imported a_2 used for the
                // action.
                PaipanComposables.TitledSection((String) this.firstValue, (String) this.secondValue, (a_2) this.action, (W.a_2) this.thirdValue, composer5, updatedFlags5);
                return s_2.a;
            case 5:
                k_2 composer6 = (k_2) composerObj;
                int updatedFlags6 = g_2.G(this.flags | 1);
                DaliurenRecordsScreenKt.RecordCard((RecordItem) this.firstValue, (List) this.secondValue, (a_2) this.action, (a_2) this.thirdValue, composer6, updatedFlags6);
                return s_2.a;
            default:
                k_2 composer7 = (k_2) composerObj;
                int updatedFlags7 = g_2.G(this.flags | 1);
                StudyScreenKt.ClassListSection((List) this.firstValue, (NavActions) this.secondValue, (l_2) this.action, (h_2) this.thirdValue, composer7, updatedFlags7);
                return s_2.a;
        }
    }

    /**
     * Arguments arrive in ReplyItem's own order, and caseIndex is fixed at 3.
     */
    public ShopKeyedFunctionC(DensityScale secondValue, QaThread thirdValue, String firstValue, a_2 action, int flags) {
        this.caseIndex = 3;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.firstValue = firstValue;
        this.action = action;
        this.flags = flags;
    }
}
