/*
 * Adapts three composable calls to the two-argument d() method, with classId choosing the target.
 * Case 0 is ShopScreenKt.showFeedbackDialog, case 1 is PaipanSettingsKt.settingsContent, and any
 * other value is AddressActionSheetKt.AddressActionSheet. Each case casts the five stored objects
 * back to its target's parameter types and adds $$changed ORed with 1 through A3.g_2.G. The slot
 * names don't match their contents, so the casts in d() define what each slot must hold for a
 * given classId.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.PaipanSettingsKt;
import com.gartevio.guoxue.ui.ucenter.AddressActionSheetKt;

import java.util.List;

public final class ShopDialogLambda implements T3.p_2 {
    // selects which composable d() calls
    public final int classId;
    public final int $$changed;
    public final Object $onNavigateToLogin;
    public final Object $originalPrice;
    public final Object $productName;
    public final Object $rowCount;
    public final Object $totalAmount;

    /**
     * Sets classId 1. num2 goes into $productName, which case 1 reads as the second Integer, and
     * the three T3.a_2 values fill the remaining slots in argument order.
     */
    public ShopDialogLambda(Integer num, Integer num2, T3.a_2 function0, T3.a_2 function02, T3.a_2 function03, int i) {
        this.classId = 1;
        this.$rowCount = num;
        this.$productName = num2;
        this.$onNavigateToLogin = function0;
        this.$originalPrice = function02;
        this.$totalAmount = function03;
        this.$$changed = i;
    }

    /**
     * i2 becomes classId. The G3.c_2 lands in $productName, and d() casts it to T3.a_2 in case 0
     * and to T3.l_2 in the default case, so the object passed must be of that type.
     */
    public ShopDialogLambda(Object obj, Object obj2, Object obj3, Object obj4, G3.c_2 function, int i, int i2) {
        this.classId = i2;
        this.$rowCount = obj;
        this.$onNavigateToLogin = obj2;
        this.$originalPrice = obj3;
        this.$totalAmount = obj4;
        this.$productName = function;
        this.$$changed = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // Case 0 needs $rowCount to be an a0.h_2 and the other four slots to be T3.a_2
                // values.
                ShopScreenKt.showFeedbackDialog((a0.h_2) this.$rowCount, (T3.a_2) this.$onNavigateToLogin, (T3.a_2) this.$originalPrice, (T3.a_2) this.$totalAmount, (T3.a_2) this.$productName, composer, A3.g_2.G(this.$$changed | 1));
                return G3.s_2.a;
            case 1:
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                PaipanSettingsKt.settingsContent((Integer) this.$rowCount, (Integer) this.$productName, (T3.a_2) this.$onNavigateToLogin, (T3.a_2) this.$originalPrice, (T3.a_2) this.$totalAmount, composer2, A3.g_2.G(this.$$changed | 1));
                return G3.s_2.a;
            default:
                O.k_2 composer3 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // The default case reads $onNavigateToLogin as an Integer between two Lists, and
                // $totalAmount as NavActions.
                AddressActionSheetKt.AddressActionSheet((List) this.$rowCount, (Integer) this.$onNavigateToLogin, (List) this.$originalPrice, (NavActions) this.$totalAmount, (T3.l_2) this.$productName, composer3, A3.g_2.G(this.$$changed | 1));
                return G3.s_2.a;
        }
    }
}
