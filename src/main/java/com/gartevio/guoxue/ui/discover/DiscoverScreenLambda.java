/*
 * One class stands in for four calls: kind picks which of DiscoverScreen.ActionButton,
 * HomeScreenKt.SectionBlock, RuleCardContent.RuleCardList or CallbackRunner.MenuContent receives
 * the captured target, secondary, callback and flag. The three Object fields change meaning per
 * kind and are cast only when d runs. A mismatch between kind and the stored types therefore shows
 * up as a ClassCastException at that point, not at construction.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.HomeSection;
import com.gartevio.guoxue.ui.nav.LayoutMetrics;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class DiscoverScreenLambda implements T3.p_2 {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object secondary;
    public final Object callback;
    public final int changedBits;

    /**
     * This general form is the only way to build kinds 1 and 2; changedBits comes first here but
     * last in the other two constructors.
     */
    public DiscoverScreenLambda(int changedBits, int kind, Object target, Object secondary, Object callback, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.secondary = secondary;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    /**
     * Fixes kind 3, which falls to the default branch of d: target is used as NavActions, callback
     * as T3.a_2 and secondary as T3.l_2 for MenuContent.
     */
    public DiscoverScreenLambda(NavActions target, boolean flag, T3.a_2 callback, T3.l_2 secondary, int changedBits) {
        this.kind = 3;
        this.target = target;
        this.flag = flag;
        this.secondary = secondary;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    /**
     * Fixes kind 0, where target and secondary must both be Strings and reach ActionButton in that
     * order.
     */
    public DiscoverScreenLambda(String target, String secondary, boolean flag, T3.a_2 callback, int changedBits) {
        this.kind = 0;
        this.target = target;
        this.secondary = secondary;
        this.flag = flag;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    // Re-invokes the composable selected by kind with the captured arguments.
    @Override
    public final Object d(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                O.k_2 composer = (O.k_2) p1;
                ((Integer) p2).intValue();
                int changedBitsValue = A3.g_2.G(this.changedBits | 1);
                DiscoverScreen.ActionButton((String) this.target, (String) this.secondary, this.flag, (T3.a_2) this.callback, composer, changedBitsValue);
                return G3.s_2.a;
            }
            case 1: {
                O.k_2 composer = (O.k_2) p1;
                ((Integer) p2).intValue();
                int changedBitsValue = A3.g_2.G(this.changedBits | 1);
                // For kind 1, target must be a HomeSection, secondary a LayoutMetrics and callback
                // a NavActions.
                com.gartevio.guoxue.ui.home.HomeScreenKt.SectionBlock((HomeSection) this.target, this.flag, (LayoutMetrics) this.secondary, (NavActions) this.callback, composer, changedBitsValue);
                return G3.s_2.a;
            }
            case 2: {
                O.k_2 composer = (O.k_2) p1;
                ((Integer) p2).intValue();
                int changedBitsValue = A3.g_2.G(this.changedBits | 1);
                // For kind 2, target must be a String, secondary a T3.l_2 and callback a T3.a_2.
                com.gartevio.guoxue.ui.paipan.RuleCardContent.RuleCardList((String) this.target, this.flag, (T3.l_2) this.secondary, (T3.a_2) this.callback, composer, changedBitsValue);
                return G3.s_2.a;
            }
            default: {
                O.k_2 composer = (O.k_2) p1;
                ((Integer) p2).intValue();
                int changedBitsValue = A3.g_2.G(this.changedBits | 1);
                com.gartevio.guoxue.ui.ucenter.CallbackRunner.MenuContent((NavActions) this.target, this.flag, (T3.a_2) this.callback, (T3.l_2) this.secondary, composer, changedBitsValue);
                return G3.s_2.a;
            }
        }
    }
}
