/*
 * Selects between two calls by constructor. A float and an a0.h_2 give kind 0 and a call to
 * CsChatSheetKt.HorizontalSpacer; a ProgressState and a float give kind 1 and a call to
 * ProgressRingKt.showProgressRing. The Object field lesson holds whichever object the constructor
 * received and is cast back in the matching branch.
 */
package com.gartevio.guoxue.ui.cs;

import com.gartevio.guoxue.ui.learn.ProgressRingKt;
import com.gartevio.guoxue.ui.learn.ProgressState;

public final class LessonContent implements T3.p_2 {

    public final int changed;
    public final float progress;
    // Selects which of the two constructors built this lambda and which call it makes.
    public final int kind;
    public final Object lesson;

    public LessonContent(float f, a0.h_2 modifier, int i) {
        this.kind = 0;
        this.progress = f;
        this.lesson = modifier;
        this.changed = i;
    }

    public LessonContent(ProgressState progressState, float f, int i) {
        this.kind = 1;
        this.lesson = progressState;
        this.progress = f;
        this.changed = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).getClass();
                CsChatSheetKt.HorizontalSpacer(this.progress, (a0.h_2) this.lesson, composer, A3.g_2.G(this.changed | 1));
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // The second argument is unboxed here but only cast and null-checked in the other
                // branch; either way it is discarded, and a changed of 2 is sent as 3.
                ProgressRingKt.showProgressRing((ProgressState) this.lesson, this.progress, composer2, A3.g_2.G(this.changed | 1));
                return G3.s_2.a;
        }
    }
}
