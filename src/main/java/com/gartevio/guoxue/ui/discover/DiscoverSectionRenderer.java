/*
 * Wraps three unrelated composable calls in one class, and each constructor fixes id at 0, 1 or 2.
 * The navigator and items fields are untyped and hold different things per id. For id 0 they hold
 * a NavActions and a List for favoriteGrid; for id 1 a String label and a T3.a_2 action for
 * ToggleButton; for id 2 a T3.l_2 callback and a List for couponListRaw. d casts them back
 * according to id.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.live.LiveLivingContentKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.order.BuyScreenKt;
import java.util.List;

public final class DiscoverSectionRenderer implements T3.p_2 {
    // selects the layout according to the constructor that was used
    public final int id;
    public final Object navigator;
    public final int index;
    public final Object items;
    public final boolean enabled;
    public final int flags;

    /**
     * Sets id 0; index and enabled go to favoriteGrid next to the navigator and list.
     */
    public DiscoverSectionRenderer(NavActions navigator, int index, List items, boolean enabled, int flags) {
        this.id = 0;
        this.navigator = navigator;
        this.index = index;
        this.items = items;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        switch (id) {
            case 0: {
                O.k_2 composer = (O.k_2)composerArg;
                ((Integer)changedArg).intValue();
                int updatedFlags = A3.g_2.G(this.flags | 1);
                DiscoverSectionRendererKt.favoriteGrid((NavActions)navigator, this.index, (List)this.items, enabled, composer, updatedFlags);
                return G3.s_2.a;
            }
            case 1: {
                O.k_2 composer = (O.k_2)composerArg;
                ((Integer)changedArg).getClass();
                // In the toggle branch index carries the change flags and flags carries the second
                // flag value, so index gets its low bit set, for example 4 becomes 5, while flags
                // passes untouched.
                int updatedFlags = A3.g_2.G(this.index | 1);
                T3.a_2 action = (T3.a_2)this.items;
                int flags = this.flags;
                LiveLivingContentKt.ToggleButton((String)navigator, enabled, action, composer, updatedFlags, flags);
                return G3.s_2.a;
            }
            default: {
                O.k_2 composer = (O.k_2)composerArg;
                ((Integer)changedArg).intValue();
                int updatedFlags = A3.g_2.G(this.flags | 1);
                BuyScreenKt.couponListRaw((List)this.items, this.index, enabled, (T3.l_2)navigator, composer, updatedFlags);
                return G3.s_2.a;
            }
        }
    }

    /**
     * Sets id 1; here index is used as change flags and flags as the trailing flag value, not as a
     * position.
     */
    public DiscoverSectionRenderer(String navigator, boolean enabled, T3.a_2 items, int index, int flags) {
        this.id = 1;
        this.navigator = navigator;
        this.enabled = enabled;
        this.items = items;
        this.index = index;
        this.flags = flags;
    }

    /**
     * Sets id 2; the list and index go to BuyScreenKt.couponListRaw, and navigator holds the
     * T3.l_2 callback rather than a NavActions.
     */
    public DiscoverSectionRenderer(List items, int index, boolean enabled, T3.l_2 navigator, int flags) {
        this.id = 2;
        this.items = items;
        this.index = index;
        this.enabled = enabled;
        this.navigator = navigator;
        this.flags = flags;
    }
}
