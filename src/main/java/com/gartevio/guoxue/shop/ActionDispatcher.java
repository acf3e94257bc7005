/*
 * Recomposes one of eight screens that each take the same NavActions owner, with kind choosing the
 * screen, when invoked with a Composer and an Integer. Kinds 0 to 6 each map to a fixed screen,
 * and every other value falls through to MyCoursesScreen. Each branch sets bit 0 of the stored
 * flags, passes the result through A3.g_2.G and hands that to the screen as its changed argument.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;

import com.gartevio.guoxue.ui.home.HomeScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.ZiShiSettingsScreen;
import com.gartevio.guoxue.ui.study.StudyScreenKt2;
import com.gartevio.guoxue.ui.ucenter.CallbackRunner;
import com.gartevio.guoxue.ui.ucenter.LiveCalendarScreen;
import com.gartevio.guoxue.ui.ucenter.MyCoursesScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes one of several screens taking the navigation actions; {@code kind} selects the screen. */
public final class ActionDispatcher implements Function2 {
    /**
     * Values 0 to 6 pick a specific screen; any other value, negatives included, reaches the
     * default branch.
     */
    public final int kind;
    public final NavActions owner;
    /**
     * Change bits supplied by the caller; invoke ORs in 1 before each use, so bit 0 is always set
     * when A3.g_2.G is called.
     */
    public final int flags;
    public ActionDispatcher(NavActions owner, int flags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.flags = flags;
}
    @Override
    public final Object invoke(Object p1, Object p2) {
        int changed;
        final int kind = this.kind;
        final Composer composer = (Composer)p1;
        ((Number)p2).intValue();
        switch (kind) {
        case 0: {
            changed = A3.g_2.G(this.flags | 1);
            ShopSearchScreenKt.ShopSearchScreen(this.owner, composer, changed);
            return Unit.INSTANCE;
        }
        case 1: {
            changed = A3.g_2.G(this.flags | 1);
            HomeScreenKt.HomeScreen(this.owner, composer, changed);
            return Unit.INSTANCE;
        }
        case 2: {
            changed = A3.g_2.G(this.flags | 1);
            ZiShiSettingsScreen.render(this.owner, composer, changed);
            return Unit.INSTANCE;
        }
        case 3: {
            changed = A3.g_2.G(this.flags | 1);
            StudyScreenKt2.StudyScreen(this.owner, composer, changed);
            return Unit.INSTANCE;
        }
        case 4: {
            changed = A3.g_2.G(this.flags | 1);
            StudyScreenKt2.StudyScreenContent(this.owner, composer, changed);
            return Unit.INSTANCE;
        }
        case 5: {
            changed = A3.g_2.G(this.flags | 1);
            CallbackRunner.render(this.owner, composer, changed);
            return Unit.INSTANCE;
        }
        case 6: {
            changed = A3.g_2.G(this.flags | 1);
            LiveCalendarScreen.render(this.owner, composer, changed);
            return Unit.INSTANCE;
        }
        // Any kind outside 0 to 6 renders MyCoursesScreen.
        default: {
            changed = A3.g_2.G(this.flags | 1);
            MyCoursesScreen.render(this.owner, composer, changed);
            return Unit.INSTANCE;
        }
        }
    }
}
