/*
 * Renders one of seven full screens that each need only a NavActions, the composer and flags,
 * chosen by id. Ids 0 to 5 pick the free channel screen, the coupon screen, QimenClassicForm, the
 * study screen, the study menu and the note screen. Any other id shows the account screen. The
 * same navigator goes to whichever screen is chosen, and each branch sets the low bit of flags
 * before A3.g_2.G.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.order.CouponScreenKt;
import com.gartevio.guoxue.ui.paipan.QimenClassicScreensKt;
import com.gartevio.guoxue.ui.study.StudyScreenKt2;
import com.gartevio.guoxue.ui.ucenter.AccountScreenKt;
import com.gartevio.guoxue.ui.ucenter.NoteScreenKt2;

public final class DiscoverNavRenderer implements T3.p_2 {
    public final int id;
    public final NavActions navigator;
    public final int flags;

    /**
     * id is last: a caller passing 3 gets StudyScreen, while 6 or 99 both get AccountScreen.
     */
    public DiscoverNavRenderer(NavActions navigator, int flags, int id) {
        this.id = id;
        this.navigator = navigator;
        this.flags = flags;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        int id = this.id;
        O.k_2 composer = (O.k_2)composerArg;
        ((Integer)changedArg).intValue();
        switch (id) {
            case 0: {
                // Setting the low bit turns flags 0 into 1 and leaves an odd flags value
                // unchanged.
                int updatedFlags = A3.g_2.G(this.flags | 1);
                FreeChannelScreenKt.FreeChannelScreen(this.navigator, composer, updatedFlags);
                return G3.s_2.a;
            }
            case 1: {
                int updatedFlags = A3.g_2.G(this.flags | 1);
                CouponScreenKt.CouponScreen(this.navigator, composer, updatedFlags);
                return G3.s_2.a;
            }
            case 2: {
                int updatedFlags = A3.g_2.G(this.flags | 1);
                QimenClassicScreensKt.QimenClassicForm(this.navigator, composer, updatedFlags);
                return G3.s_2.a;
            }
            case 3: {
                int updatedFlags = A3.g_2.G(this.flags | 1);
                StudyScreenKt2.StudyScreen(this.navigator, composer, updatedFlags);
                return G3.s_2.a;
            }
            case 4: {
                int updatedFlags = A3.g_2.G(this.flags | 1);
                StudyScreenKt2.StudyMenu(this.navigator, composer, updatedFlags);
                return G3.s_2.a;
            }
            case 5: {
                int updatedFlags = A3.g_2.G(this.flags | 1);
                NoteScreenKt2.NoteScreen(this.navigator, composer, updatedFlags);
                return G3.s_2.a;
            }
            default: {
                int updatedFlags = A3.g_2.G(this.flags | 1);
                AccountScreenKt.AccountScreen(this.navigator, composer, updatedFlags);
                return G3.s_2.a;
            }
        }
    }
}
