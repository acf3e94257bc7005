/*
 * Shares one class among three composable calls, picked by the kind each constructor sets: kind 0
 * is an offline course card, kind 1 the home screen, and kind 2 an icon-label button. The general
 * fields $target, $number and $extra hold different things for each kind. d casts them back to the
 * types that kind's constructor took, so a field must only be read in the branch of its matching
 * kind.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.MingshiClassroom;
import com.gartevio.guoxue.ui.home.HomeScreenKt;
import com.gartevio.guoxue.ui.nav.LayoutMetrics;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.PaipanComposablesKt;

public final class DiscoverDispatchAction implements T3.p_2 {
    public final int $kind;
    public final int $number;
    public final Object $target;
    public final Object $extra;
    public final int $$changed;

    public DiscoverDispatchAction(MingshiClassroom mingshiClassroom, int i, T3.a_2 onClick, int i2) {
        this.$kind = 0;
        this.$target = mingshiClassroom;
        this.$number = i;
        this.$extra = onClick;
        this.$$changed = i2;
    }

    /**
     * For kind 1, $number holds the changed flags and $$changed holds the defaults value, the
     * reverse of the other two constructors.
     */
    public DiscoverDispatchAction(NavActions navActions, LayoutMetrics layoutMetrics, int i, int i2) {
        this.$kind = 1;
        this.$target = navActions;
        this.$extra = layoutMetrics;
        this.$number = i;
        this.$$changed = i2;
    }

    public DiscoverDispatchAction(int i, int i2, T3.a_2 onClick, String str) {
        this.$kind = 2;
        this.$number = i;
        this.$target = str;
        this.$extra = onClick;
        this.$$changed = i2;
    }

    @Override
    public final Object d(Object p0, Object p1) {
        int i = this.$kind;
        O.k_2 composer = (O.k_2) p0;
        switch (i) {
            case 0: {
                int changed = A3.g_2.G(this.$$changed | 1);
                DiscoverCardsKt.OfflineCourseCard((MingshiClassroom) this.$target, this.$number, (T3.a_2) this.$extra, composer, changed);
                return G3.s_2.a;
            }
            case 1: {
                // Because of that swap at construction, the changed flags come from $number here,
                // and $$changed is passed on as the defaults argument.
                int changed = A3.g_2.G(this.$number | 1);
                LayoutMetrics layoutMetrics = (LayoutMetrics) this.$extra;
                int defaults = this.$$changed;
                HomeScreenKt.HomeScreen((NavActions) this.$target, layoutMetrics, composer, changed, defaults);
                return G3.s_2.a;
            }
            // Any kind other than 0 or 1 lands here; of the three constructors, only the third
            // sets such a kind (2).
            default: {
                int changed = A3.g_2.G(this.$$changed | 1);
                int label = this.$number;
                String str = (String) this.$target;
                // IconLabelButton takes its arguments in the order label, changed, composer, click
                // handler, text, which differs from the other two calls.
                PaipanComposablesKt.IconLabelButton(label, changed, composer, (T3.a_2) this.$extra, str);
                return G3.s_2.a;
            }
        }
    }
}
