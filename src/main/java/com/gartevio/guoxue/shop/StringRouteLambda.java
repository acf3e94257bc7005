/*
 * Captures one string and an int and, on d, renders that string through one of seven text
 * functions chosen by $r8$classId. These run from ShopComponentsKt.Label at 0 to
 * RuleCardContent.showText for any other id. Every branch passes the same three values: the
 * string, the composer, and f$1 with its lowest bit set, after A3.g_2.G. The branches therefore
 * differ only in the target.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.ui.classroom.ClassroomScreensBuilder;
import com.gartevio.guoxue.ui.discover.MingshiTabScreenKt;
import com.gartevio.guoxue.ui.discover.SearchScreenPadKt;
import com.gartevio.guoxue.ui.nav.GxNavKt;
import com.gartevio.guoxue.ui.paipan.BaziCaseFilterDrawerKt;
import com.gartevio.guoxue.ui.paipan.RuleCardContent;

public final class StringRouteLambda implements T3.p_2 {
    // Selects which composable call d performs.
    public final int $r8$classId;
    public final String f$0;
    public final int f$1;

    /**
     * The string comes first, then the stored int, then the branch id. StringRouteLambda("x", 2,
     * 4) shows "x" with GxNavKt.GxTitleText, and its 2 becomes 3 before A3.g_2.G is called.
     */
    public StringRouteLambda(String str, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = str;
        this.f$1 = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        int i = this.$r8$classId;
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int updateChangedFlags = A3.g_2.G(this.f$1 | 1);
                ShopComponentsKt.Label(this.f$0, composer, updateChangedFlags);
                return G3.s_2.a;
            case 1:
                int updateChangedFlags2 = A3.g_2.G(this.f$1 | 1);
                ClassroomScreensBuilder.SectionHeader(this.f$0, composer, updateChangedFlags2);
                return G3.s_2.a;
            case 2:
                int updateChangedFlags3 = A3.g_2.G(this.f$1 | 1);
                MingshiTabScreenKt.SectionTitle(this.f$0, composer, updateChangedFlags3);
                return G3.s_2.a;
            case 3:
                int updateChangedFlags4 = A3.g_2.G(this.f$1 | 1);
                SearchScreenPadKt.SearchTipText(this.f$0, composer, updateChangedFlags4);
                return G3.s_2.a;
            case 4:
                int updateChangedFlags5 = A3.g_2.G(this.f$1 | 1);
                GxNavKt.GxTitleText(this.f$0, composer, updateChangedFlags5);
                return G3.s_2.a;
            case 5:
                int updateChangedFlags6 = A3.g_2.G(this.f$1 | 1);
                // Ids 2 and 5 both call a function named SectionTitle, but from different classes.
                BaziCaseFilterDrawerKt.SectionTitle(this.f$0, composer, updateChangedFlags6);
                return G3.s_2.a;
            // Any id outside 0 to 5, negative ones included, reaches RuleCardContent.showText.
            default:
                int updateChangedFlags7 = A3.g_2.G(this.f$1 | 1);
                RuleCardContent.showText(this.f$0, composer, updateChangedFlags7);
                return G3.s_2.a;
        }
    }
}
