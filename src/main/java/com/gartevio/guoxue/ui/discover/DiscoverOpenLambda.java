/*
 * Captures an index, flags and a NavActions value, and when d is called draws either
 * DiscoverScreen for kind 0 or CertificateScreen for any other kind. Both targets take index, the
 * changed value, the composer and NavActions, in that order.
 */
package com.gartevio.guoxue.ui.discover;

public final class DiscoverOpenLambda implements T3.p_2 {
    public final int kind;
    public final int index;

    public final com.gartevio.guoxue.ui.nav.NavActions navHost;
    public final int flags;

    /**
     * The constructor takes index, flags, kind and then navActions, which differs from the order
     * the targets receive them. Because index and flags are both ints, swapping them here would
     * still compile.
     */
    public DiscoverOpenLambda(int index, int flags, int kind, com.gartevio.guoxue.ui.nav.NavActions navActions) {
        this.kind = kind;
        this.index = index;
        this.navHost = navActions;
        this.flags = flags;
    }
@Override
    public final Object d(Object composerObject, Object changedObject) {
        int kind = this.kind;
        O.k_2 composer = (O.k_2) composerObject;
        ((Integer) changedObject).intValue();
        switch (kind) {
            case 0:
                int changed = A3.g_2.G(this.flags | 1);
                com.gartevio.guoxue.ui.nav.NavActions state2 = this.navHost;
                int index = this.index;
                DiscoverScreenKt.DiscoverScreen(index, changed, composer, state2);
                return G3.s_2.a;
            default:
                int changed2 = A3.g_2.G(this.flags | 1);
                com.gartevio.guoxue.ui.nav.NavActions state = this.navHost;
                com.gartevio.guoxue.ui.ucenter.CertificateScreenKt.CertificateScreen(this.index, changed2, composer, state);
                return G3.s_2.a;
        }
    }
}
