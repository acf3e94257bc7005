/*
 * Replays one of four calls that share the shape of an int, a mask and one object, chosen by kind,
 * with the composer given to d. The three-argument constructor fixes kind at 2, so it always
 * produces the HomeScreenKt.TopBar call; the four-argument constructor lets the caller pick the
 * kind.
 */
package com.gartevio.guoxue.ui.classroom;

import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.discover.DiscoverScreenKt2;
import com.gartevio.guoxue.ui.home.HomeScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class ComposeRouter implements T3.p_2 {
    public final int kind;
    public final int flagsA;
    public final int flagsB;
    public final Object node;

    public ComposeRouter(NavActions node, int flagsA, int flagsB) {
        this.kind = 2;
        this.node = node;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).intValue();
        // Any kind other than 0, 1 or 2, such as 3, takes the categoryTabs branch, which needs
        // node to be a T3.l_2 rather than a NavActions.
        switch (this.kind) {
            case 0: {
                int changed = A3.g_2.G(this.flagsB | 1);
                // The first three branches pass the mask before the composer and put node last.
                // categoryTabs instead takes node second and the mask last.
                ClassroomKt.ClassDetailScreen(this.flagsA, changed, composer, (NavActions) this.node);
                break;
            }
            case 1: {
                int changed = A3.g_2.G(this.flagsB | 1);
                DiscoverCardsKt.ClassroomScreen(this.flagsA, changed, composer, (NavActions) this.node);
                break;
            }
            case 2: {
                int changed = A3.g_2.G(this.flagsB | 1);
                NavActions navActions = (NavActions) this.node;
                HomeScreenKt.TopBar(this.flagsA, changed, composer, navActions);
                break;
            }
            default: {
                int changed = A3.g_2.G(this.flagsB | 1);
                DiscoverScreenKt2.categoryTabs(this.flagsA, (T3.l_2) this.node, composer, changed);
                break;
            }
        }
        return G3.s_2.a;
    }

    public ComposeRouter(Object node, int flagsA, int flagsB, int kind) {
        this.kind = kind;
        this.node = node;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }
}
