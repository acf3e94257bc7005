package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class NavigateAction implements T3.a_2 {
    public final int kind;
    public final int index;
    public final Object target;

    /**
     * Kind 0: pop runs before push, so the route holding DiscoverPlay for index is pushed after
     * the current one is removed.
     */
    public NavigateAction(NavActions target, int index) {
        this.kind = 0;
        this.target = target;
        this.index = index;
    }

    /**
     * Kind 1 only writes index into the captured O.l0_2.
     */
    public NavigateAction(int index, O.l0_2 target) {
        this.kind = 1;
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                NavActions target = (NavActions) this.target;
                target.getPop().a();
                target.getPush().invoke(new com.gartevio.guoxue.ui.nav.Route.DiscoverPlay(this.index));
                return G3.s_2.a;
            }
            default: {
                O.l0_2 target = (O.l0_2) this.target;
                target.k(this.index);
                return G3.s_2.a;
            }
        }
    }
}
