/*
 * Calls one of six parameterless composables through d(), chosen by switching_field. Each call
 * passes $$changed ORed with 1 through A3.g_2.G first and the O.k_2 cast of the first argument
 * second. That order is the reverse of the composer-then-flag order the sibling lambdas use.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.ui.discover.DiscoverScreenKt;
import com.gartevio.guoxue.ui.study.HostViewEffectKt;
import com.gartevio.guoxue.ui.study.StudyCardKt;
import com.gartevio.guoxue.ui.ucenter.AccountSettingsScreenKt;
import com.gartevio.guoxue.ui.ucenter.SealStampKt;

public final class ShopRouteLambda implements T3.p_2 {
    public final int $$changed;
    // selects which composable d() calls
    public final int switching_field;

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // With $$changed stored as 2, A3.g_2.G receives 3. The second argument is
                // cast-checked as an Integer and otherwise unused.
                ShopScreenKt.LoadingPlaceholder(A3.g_2.G(this.$$changed | 1), composer);
                return G3.s_2.a;
            case 1:
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                DiscoverScreenKt.StudyBanner(A3.g_2.G(this.$$changed | 1), composer2);
                return G3.s_2.a;
            case 2:
                O.k_2 composer3 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                StudyCardKt.Card(A3.g_2.G(this.$$changed | 1), composer3);
                return G3.s_2.a;
            case 3:
                O.k_2 composer4 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                HostViewEffectKt.HostViewEffect(A3.g_2.G(this.$$changed | 1), composer4);
                return G3.s_2.a;
            case 4:
                O.k_2 composer5 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                AccountSettingsScreenKt.SettingsDivider(A3.g_2.G(this.$$changed | 1), composer5);
                return G3.s_2.a;
            default:
                O.k_2 composer6 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                SealStampKt.SealStamp(A3.g_2.G(this.$$changed | 1), composer6);
                return G3.s_2.a;
        }
    }

    /**
     * i is the flag value and i2 the selector, in that order.
     */
    public ShopRouteLambda(int i, int i2) {
        this.switching_field = i2;
        this.$$changed = i;
    }
}
