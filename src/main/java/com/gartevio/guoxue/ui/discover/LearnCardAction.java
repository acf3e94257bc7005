/*
 * Draws one of two composables with a shared size value. Kind 0 draws the teacher header from
 * TeacherDetailData, and every other kind draws a progress ring from a ProgressState.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.TeacherDetailData;
import com.gartevio.guoxue.ui.learn.ProgressRingKt;
import com.gartevio.guoxue.ui.learn.ProgressState;

public final class LearnCardAction implements T3.p_2 {
    public final int $kind;
    public final Object $state;
    public final float $avatarSize;
    public final int $$changed;

    /**
     * The object must match the kind. A mismatched pair fails with ClassCastException when d runs,
     * not at construction.
     */
    public LearnCardAction(float f, int i, int i2, Object obj) {
        this.$kind = i2;
        this.$state = obj;
        this.$avatarSize = f;
        this.$$changed = i;
    }

    @Override
    public final Object d(Object p0, Object p1) {
        int i = this.$kind;
        O.k_2 composer = (O.k_2) p0;
        if (i == 0) {
            int changed = A3.g_2.G(this.$$changed | 1);
            DiscoverCardsKt.TeacherHeader((TeacherDetailData) this.$state, this.$avatarSize, composer, changed);
            return G3.s_2.a;
        }
        int changed = A3.g_2.G(this.$$changed | 1);
        ProgressRingKt.ProgressRing((ProgressState) this.$state, this.$avatarSize, composer, changed);
        return G3.s_2.a;
    }
}
