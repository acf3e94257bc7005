/*
 * Picks between two calls by constructor. A float with an a0.h_2 gives kind 0 and a call to
 * CsChatSheetKt.VerticalSpacer; a TeacherDetailData with a float gives kind 1 and a call to
 * CourseDetailScreens.renderLiveCover. The Object field state holds the object from whichever
 * constructor ran and is cast back in the matching branch.
 */
package com.gartevio.guoxue.ui.cs;

import com.gartevio.guoxue.data.TeacherDetailData;
import com.gartevio.guoxue.ui.discover.CourseDetailScreens;

public final class ProgressContent implements T3.p_2 {

    public final int changed;
    public final float progress;
    // Selects which of the two constructors built this lambda and which call it makes.
    public final int kind;
    public final Object state;

    public ProgressContent(float f, a0.h_2 modifier, int i) {
        this.kind = 0;
        this.progress = f;
        this.state = modifier;
        this.changed = i;
    }

    public ProgressContent(TeacherDetailData teacherDetailData, float f, int i) {
        this.kind = 1;
        this.state = teacherDetailData;
        this.progress = f;
        this.changed = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).getClass();
                CsChatSheetKt.VerticalSpacer(this.progress, (a0.h_2) this.state, composer, A3.g_2.G(this.changed | 1));
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // renderLiveCover receives the data object before the float, the reverse of the
                // spacer call; a changed of 0 goes out as 1.
                CourseDetailScreens.renderLiveCover((TeacherDetailData) this.state, this.progress, composer2, A3.g_2.G(this.changed | 1));
                return G3.s_2.a;
        }
    }
}
