/*
 * Captures a composable's arguments so it can be called again later with a Composer and an
 * integer. The mode chosen at construction selects one of eight composables, ranging from
 * order-list dialogs and buttons to course, live-room, navigation, player and study pieces. The
 * fields subject and extra fill the two typed arguments of that composable. Every branch first
 * sets the lowest bit of the stored changed value and passes it through A3.g_2.G, then makes the
 * call.
 */
package com.gartevio.guoxue.shop;

import G3.Unit;
import O.Composer;
import a0.Modifier;
import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.data.LiveOpenRoom;
import com.gartevio.guoxue.ui.auth.ForgotPasswordKt;
import com.gartevio.guoxue.ui.common.CourseCardKt;
import com.gartevio.guoxue.ui.live.LiveRoomScreenKt;
import com.gartevio.guoxue.ui.nav.LayoutMode;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavLayoutKt;
import com.gartevio.guoxue.ui.player.PlayerPanelKt;
import com.gartevio.guoxue.ui.study.StudyScreenKt;

/* Re-invokes a composable with the captured arguments and changed flags. */
public final class ShopComposableRunner implements T3.Function2 {
    public final int mode;
    public final Object subject;
    public final Object extra;
    public final int changed;

    /**
     * The first int is stored as changed and the second as mode, so swapping them silently selects
     * a different composable.
     */
    public ShopComposableRunner(int i, int i2, Object obj, Object obj2) {
        this.mode = i2;
        this.subject = obj;
        this.extra = obj2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        int mode = this.mode;
        Composer composer = (Composer) a;
        ((Integer) b).intValue();
        switch (mode) {
            case 0: {
                // The expression changed | 1 sets the lowest bit, so a stored 4 becomes 5 before
                // it reaches A3.g_2.G.
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                OrderListScreenKt.showRatingDialog((T3.Function2) this.subject, (T3.Function0) this.extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                OrderListScreenKt.OrderActionButton((String) this.subject, (T3.Function0) this.extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2:
                // BackToLoginLink takes its arguments in a different order: first the flags and
                // the composer, then the callback from extra and the modifier from subject.
                ForgotPasswordKt.BackToLoginLink(A3.g_2.G(this.changed | 1), composer, (T3.Function0) this.extra, (Modifier) this.subject);
                return Unit.INSTANCE;
            case 3: {
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                CourseCardKt.CourseInfo((CourseListItem) this.subject, (T3.Function0) this.extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                LiveRoomScreenKt.LiveCourseCard((LiveOpenRoom) this.subject, (NavActions) this.extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                NavLayoutKt.navScrollPane((Modifier) this.subject, (W.a_2) this.extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                PlayerPanelKt.showPlayerPanel((LayoutMode) this.subject, (T3.Function0) this.extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                StudyScreenKt.LiveTrialBanner((NavActions) this.subject, (Modifier) this.extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes mode 2, so this instance always feeds BackToLoginLink. The function goes into extra
     * and the modifier into subject.
     */
    public ShopComposableRunner(T3.Function0 function0, Modifier modifier, int i) {
        this.mode = 2;
        this.extra = function0;
        this.subject = modifier;
        this.changed = i;
    }
}
