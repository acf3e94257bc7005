/*
 * One class serves seven screens. kind, fixed at construction, selects which screen function
 * receives navActions, and every branch prepares flags the same way. Values 0 to 5 each name one
 * screen, and any other value falls to the default branch.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.HistoryScreenKt2;
import com.gartevio.guoxue.ui.ucenter.MemberScreenKt;
import com.gartevio.guoxue.ui.ucenter.MineTabScreenKt;
import com.gartevio.guoxue.ui.ucenter.UserCenterScreen;

public final class NavDispatchLambda implements T3.p_2 {
    public final int kind;
    public final NavActions navActions;
    public final int changed;

    /**
     * The parameters arrive in the order navActions, changed, kind, which differs from the field
     * order.
     */
    public NavDispatchLambda(NavActions navActions, int changed, int kind) {
        this.kind = kind;
        this.navActions = navActions;
        this.changed = changed;
    }

    @Override
    public final Object d(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        // There is no bounds check on kind. Both 6 and -1 end in the default branch and draw
        // UserCenterScreen.MembershipCard.
        switch (kind) {
            case 0: {
                int flags = A3.g_2.G(changed | 1);
                BaziCasesScreenKt.BaziCasesScreen(navActions, composer, flags);
                return G3.s_2.a;
            }
            case 1: {
                int flags = A3.g_2.G(changed | 1);
                BaziQipanScreenKt.BaziQipanScreen(navActions, composer, flags);
                return G3.s_2.a;
            }
            case 2: {
                int flags = A3.g_2.G(changed | 1);
                AgeRuleScreenKt.AgeRuleScreen(navActions, composer, flags);
                return G3.s_2.a;
            }
            case 3: {
                int flags = A3.g_2.G(changed | 1);
                HistoryScreenKt2.EmptyHistoryState(navActions, composer, flags);
                return G3.s_2.a;
            }
            case 4: {
                int flags = A3.g_2.G(changed | 1);
                MemberScreenKt.MemberScreen(navActions, composer, flags);
                return G3.s_2.a;
            }
            case 5: {
                int flags = A3.g_2.G(changed | 1);
                MineTabScreenKt.MineTabContent(navActions, composer, flags);
                return G3.s_2.a;
            }
            // Any kind outside 0 to 5 lands here. Adding a screen therefore needs a new case
            // before default, or that screen's kind will show MembershipCard.
            default: {
                int flags = A3.g_2.G(changed | 1);
                UserCenterScreen.MembershipCard(navActions, composer, flags);
                return G3.s_2.a;
            }
        }
    }
}
