/*
 * Composes one of ten screens through the two-argument d() method, using switching_field to
 * choose. Every branch passes the stored NavActions, the first argument cast to O.k_2, and
 * $$changed ORed with 1 through A3.g_2.G. The second argument is only cast-checked as an Integer.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.DaliurenRecordsScreenKt;
import com.gartevio.guoxue.ui.paipan.LuckRuleScreenKt;
import com.gartevio.guoxue.ui.study.StudyScreenKt;
import com.gartevio.guoxue.ui.ucenter.AppMatrixScreenKt;
import com.gartevio.guoxue.ui.ucenter.ChangePhoneScreenKt;
import com.gartevio.guoxue.ui.ucenter.MineScreenKt;
import com.gartevio.guoxue.ui.ucenter.MyQaScreenKt;
import com.gartevio.guoxue.ui.ucenter.SettingsScreenKt;

public final class ShopScreenLambda2 implements T3.p_2 {
    /**
     * OR-ed with 1 on every call: 0 becomes 1, and 5 stays 5.
     */
    public final int $$changed;
    public final NavActions navigator;
    // selects which screen d() composes
    public final int switching_field;

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // The same OrderConfirmScreen call is reachable through case 1 of
                // ShopNavigationLambda.
                OrderConfirmScreenKt.OrderConfirmScreen(this.navigator, composer, A3.g_2.G(this.$$changed | 1));
                return G3.s_2.a;
            case 1:
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                ShopPayScreenKt.shopPayWebScreen(this.navigator, composer2, A3.g_2.G(this.$$changed | 1));
                return G3.s_2.a;
            case 2:
                O.k_2 composer3 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                DaliurenRecordsScreenKt.DaliurenRecordsScreen(this.navigator, composer3, A3.g_2.G(this.$$changed | 1));
                return G3.s_2.a;
            case 3:
                O.k_2 composer4 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                LuckRuleScreenKt.LuckRuleScreen(this.navigator, composer4, A3.g_2.G(this.$$changed | 1));
                return G3.s_2.a;
            case 4:
                O.k_2 composer5 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                StudyScreenKt.StudyNavList(this.navigator, composer5, A3.g_2.G(this.$$changed | 1));
                return G3.s_2.a;
            case 5:
                O.k_2 composer6 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                MyQaScreenKt.MyQaScreen(this.navigator, composer6, A3.g_2.G(this.$$changed | 1));
                return G3.s_2.a;
            case 6:
                O.k_2 composer7 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                ChangePhoneScreenKt.ChangePhoneScreen(this.navigator, composer7, A3.g_2.G(this.$$changed | 1));
                return G3.s_2.a;
            case 7:
                O.k_2 composer8 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                AppMatrixScreenKt.AppMatrixScreen(this.navigator, composer8, A3.g_2.G(this.$$changed | 1));
                return G3.s_2.a;
            case 8:
                O.k_2 composer9 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                MineScreenKt.MineLoggedInContent(this.navigator, composer9, A3.g_2.G(this.$$changed | 1));
                return G3.s_2.a;
            case 9:
                O.k_2 composer10 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // Case 9 and the default branch make identical calls, so a selector of 9, 10 or -1
                // all give the same screen.
                SettingsScreenKt.SettingsScreen(this.navigator, composer10, A3.g_2.G(this.$$changed | 1));
                return G3.s_2.a;
            default:
                O.k_2 composer11 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                SettingsScreenKt.SettingsScreen(this.navigator, composer11, A3.g_2.G(this.$$changed | 1));
                return G3.s_2.a;
        }
    }

    /**
     * i is stored as $$changed and i2 as the selector, so callers pass the flag before the case
     * number.
     */
    public ShopScreenLambda2(NavActions navActions, int i, int i2) {
        this.switching_field = i2;
        this.navigator = navActions;
        this.$$changed = i;
    }
}
