/*
 * Captures the arguments for one of three screen calls and replays them when d is called. Each
 * constructor fixes the kind, so the payload and callback types always match the branch that later
 * casts them. Kind 0 sends a List to SearchResultList, kind 1 sends a CourseCatalog to LearnScreen
 * and kind 2 sends a TaskContent to LiveScreen. The flags field is passed as a plain int argument,
 * while changeFlags, with bit 0 set, goes through A3.g_2.G.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.TaskContent;

import java.util.List;

public final class DiscoverLaunchLambda implements T3.p_2 {
    public final int kind;

    public final int flags;
    public final Object payload;

    public final com.gartevio.guoxue.ui.nav.NavActions navHost;

    // Function1 or Function0, depending on kind
    public final G3.c_2 callback;

    /**
     * Only this value, not flags, is ORed with 1 before A3.g_2.G: 2 becomes 3.
     */
    public final int changeFlags;

    /**
     * Builds kind 2. The callback is stored as a T3.a_2 and cast back to that type in the default
     * branch.
     */
    public DiscoverLaunchLambda(int flags, TaskContent data, com.gartevio.guoxue.ui.nav.NavActions navActions, T3.a_2 action, int changeFlags) {
        kind = 2;
        this.flags = flags;
        payload = data;
        navHost = navActions;
        callback = action;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object d(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                O.k_2 composer = (O.k_2) composerObject;
                ((Integer) changedObject).intValue();
                int changed = A3.g_2.G(this.changeFlags | 1);
                SearchScreenPadKt.SearchResultList(this.navHost, this.flags, (List) this.payload, (T3.l_2) this.callback, composer, changed);
                return G3.s_2.a;
            case 1:
                O.k_2 composer2 = (O.k_2) composerObject;
                ((Integer) changedObject).intValue();
                int changed2 = A3.g_2.G(this.changeFlags | 1);

                com.gartevio.guoxue.ui.learn.LearnComposables.LearnScreen((com.gartevio.guoxue.data.CourseCatalog) this.payload, this.flags, this.navHost, (T3.l_2) this.callback, composer2, changed2);
                return G3.s_2.a;
            default:
                O.k_2 composer3 = (O.k_2) composerObject;
                ((Integer) changedObject).getClass();
                int changed3 = A3.g_2.G(this.changeFlags | 1);
                TaskContent courseItem = (TaskContent) this.payload;
                com.gartevio.guoxue.ui.nav.NavActions navActions = this.navHost;
                T3.a_2 action = (T3.a_2) this.callback;
                com.gartevio.guoxue.ui.live.LiveRoomContent2.LiveScreen(this.flags, courseItem, navActions, action, composer3, changed3);
                return G3.s_2.a;
        }
    }

    /**
     * Builds kind 1 around a CourseCatalog and a one-argument callback.
     */
    public DiscoverLaunchLambda(com.gartevio.guoxue.data.CourseCatalog data, int flags, com.gartevio.guoxue.ui.nav.NavActions navActions, T3.l_2 onSelect, int changeFlags) {
        kind = 1;
        payload = data;
        this.flags = flags;
        navHost = navActions;
        callback = onSelect;
        this.changeFlags = changeFlags;
    }

    /**
     * Builds kind 0 around a List payload.
     */
    public DiscoverLaunchLambda(com.gartevio.guoxue.ui.nav.NavActions navActions, int flags, List data, T3.l_2 onSelect, int changeFlags) {
        kind = 0;
        navHost = navActions;
        this.flags = flags;
        payload = data;
        callback = onSelect;
        this.changeFlags = changeFlags;
    }
}
