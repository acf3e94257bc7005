/*
 * Captures a navigator, a changed value and a mode so that one of nine screens or sections can be
 * called again with a new Composer. The modes map as follows: 0 is the good-comments screen, 1 the
 * discover header, 2 the Mingshi tab, 3 the rule screen, 4 favourites, and 5 the live schedule.
 * Mode 6 is the logged-in content of the mine tab, 7 the learning-tools section, and any other
 * mode the settings screen. Each branch sends the same navigator, plus the changed value with bit
 * 0 set and passed through A3.g_2.G.
 */
package com.gartevio.guoxue.shop;

import G3.Unit;
import O.Composer;
import com.gartevio.guoxue.ui.discover.DiscoverScreenKt2;
import com.gartevio.guoxue.ui.discover.MingshiTabScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.RuleScreenKt;
import com.gartevio.guoxue.ui.ucenter.FavScreenKt;
import com.gartevio.guoxue.ui.ucenter.LearningToolsSectionKt;
import com.gartevio.guoxue.ui.ucenter.LiveScheduleScreenKt;
import com.gartevio.guoxue.ui.ucenter.MineTabScreenKt;
import com.gartevio.guoxue.ui.ucenter.SettingsScreenKt;

/* Re-invokes one of the screens that only take the navigator. */
public final class ShopScreenComposable implements T3.Function2 {
    public final int mode;
    public final NavActions navigator;
    public final int changed;

    /**
     * Argument order is navigator, changed, mode. So new ShopScreenComposable(nav, 0, 3) later
     * calls RuleScreen with the value returned by A3.g_2.G(1).
     */
    public ShopScreenComposable(NavActions navActions, int i, int i2) {
        this.mode = i2;
        this.navigator = navActions;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (mode) {
            case 0:
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                GoodCommentsScreenKt.GoodCommentsScreen(this.navigator, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = A3.g_2.G(this.changed | 1);
                DiscoverScreenKt2.discoverHeader(this.navigator, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                int updateChangedFlags3 = A3.g_2.G(this.changed | 1);
                MingshiTabScreenKt.MingshiTabScreen(this.navigator, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                int updateChangedFlags4 = A3.g_2.G(this.changed | 1);
                RuleScreenKt.RuleScreen(this.navigator, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                int updateChangedFlags5 = A3.g_2.G(this.changed | 1);
                FavScreenKt.FavScreen(this.navigator, composer, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                int updateChangedFlags6 = A3.g_2.G(this.changed | 1);
                LiveScheduleScreenKt.LiveScheduleScreen(this.navigator, composer, updateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                int updateChangedFlags7 = A3.g_2.G(this.changed | 1);
                MineTabScreenKt.MineLoggedInContent(this.navigator, composer, updateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                int updateChangedFlags8 = A3.g_2.G(this.changed | 1);
                LearningToolsSectionKt.LearningToolsSection(this.navigator, composer, updateChangedFlags8);
                return Unit.INSTANCE;
            default:
                // Fallback for mode 8 and for any value outside 0 to 7.
                int updateChangedFlags9 = A3.g_2.G(this.changed | 1);
                SettingsScreenKt.SettingsScreen(this.navigator, composer, updateChangedFlags9);
                return Unit.INSTANCE;
        }
    }
}
