/*
 * Replays one of two composables by mode. Mode 0 comes from the BaziCaseItem constructor and calls
 * BaziCasesScreenKt.BaziCaseRow with an h0.y_2 nav. Mode 1 comes from the UserInfo constructor and
 * calls ProfileScreens.ProfileForm with a NavActions nav. data and nav are Object fields that d
 * casts back to what the matching constructor stored. The three T3.a_2 actions are passed in the
 * same order in both modes.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziCaseItem;
import com.gartevio.guoxue.data.UserInfo;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.ProfileScreens;

public final class PaipanNavCallback implements T3.p_2 {
    public final boolean flag;
    public final T3.a_2 action1;
    public final T3.a_2 action2;
    public final T3.a_2 action3;
    public final Object data;
    /**
     * Holds an h0.y_2 in mode 0 and a NavActions in mode 1.
     */
    public final Object nav;
    public final int changedBits;
    public final int mode;

    public PaipanNavCallback(BaziCaseItem data, boolean flag, h0.y_2 nav, T3.a_2 action1, T3.a_2 action2, T3.a_2 action3, int changedBits) {
        this.mode = 0;
        this.data = data;
        this.flag = flag;
        this.nav = nav;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.changedBits = changedBits;
    }

    public PaipanNavCallback(int changedBits, T3.a_2 action1, T3.a_2 action2, T3.a_2 action3, UserInfo data, NavActions nav, boolean flag) {
        this.mode = 1;
        this.data = data;
        this.flag = flag;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.nav = nav;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        // Mode 0, the only other value the constructors set, falls to the default branch.
        switch (this.mode) {
            case 1:
                O.k_2 composer = (O.k_2) obj;
                ((Number) obj2).getClass();
                // ProfileForm receives the processed changedBits and the composer ahead of the
                // actions, with data and nav cast to UserInfo and NavActions.
                ProfileScreens.ProfileForm(A3.g_2.G(this.changedBits | 1), composer, this.action1, this.action2, this.action3, (UserInfo) this.data, (NavActions) this.nav, this.flag);
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) obj;
                ((Number) obj2).getClass();
                // BaziCaseRow takes the composer and the processed changedBits last, after the
                // three actions.
                BaziCasesScreenKt.BaziCaseRow((BaziCaseItem) this.data, this.flag, (h0.y_2) this.nav, this.action1, this.action2, this.action3, composer2, A3.g_2.G(this.changedBits | 1));
                return G3.s_2.a;
        }
    }
}
