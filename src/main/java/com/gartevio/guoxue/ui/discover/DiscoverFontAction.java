/*
 * Runs one of two click actions, and the constructor used decides which. The NavActions
 * constructor sets id 0. In that case a logged-in user is pushed to the live room of the banner at
 * position level in the list held by state, and anyone else triggers the logout callback. The
 * SharedPreferences constructor sets id 1, which writes level into state and saves it under
 * "font_level".
 */
package com.gartevio.guoxue.ui.discover;

import android.content.SharedPreferences;
import com.gartevio.guoxue.data.BannerItem;
import com.gartevio.guoxue.net.AuthStorage;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import java.util.List;

public final class DiscoverFontAction implements T3.a_2 {
    // 0: open the banner's live room, 1: store the chosen font level
    public final int id;
    /**
     * Holds either a NavActions or a SharedPreferences; each branch casts it back, so its type
     * must match id.
     */
    public final Object target;
    public final int level;
    public final O.o0_2 state;

    public DiscoverFontAction(int level, O.o0_2 state, NavActions navigator) {
        this.id = 0;
        this.target = navigator;
        this.level = level;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (id) {
            case 0: {
                AuthStorage.INSTANCE.getClass();
                boolean loggedIn = AuthStorage.isLoggedIn();
                NavActions navigator = (NavActions)target;
                if (loggedIn) {
                    // level is used as the list index here, so a value outside the list's bounds
                    // makes get throw IndexOutOfBoundsException.
                    navigator.getPush().invoke(new NavDestination.LiveRoom(((BannerItem)((List)state.getValue()).get(level)).getId()));
                } else {
                    navigator.getOnLogout().a();
                }
                return G3.s_2.a;
            }
            default: {
                this.state.setValue(Integer.valueOf(level));
                ((SharedPreferences)target).edit().putInt("font_level", level).apply();
                return G3.s_2.a;
            }
        }
    }

    public DiscoverFontAction(int level, SharedPreferences prefs, O.o0_2 state) {
        this.id = 1;
        this.level = level;
        this.target = prefs;
        this.state = state;
    }
}
