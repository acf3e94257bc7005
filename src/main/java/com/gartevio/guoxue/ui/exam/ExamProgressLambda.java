/*
 * Saves the arguments of ExamPaperScreenKt.ChoiceItem and replays the call from d: a label, a
 * float progress, a visibility flag, an a0.h_2 value and a T3.l_2 callback.
 */
package com.gartevio.guoxue.ui.exam;

public final class ExamProgressLambda implements T3.p_2 {

    public final String label;
    public final float progress;
    public final boolean visible;
    public final a0.h_2 modifier;
    public final T3.l_2 onCancel;
    public final int flags;

    public ExamProgressLambda(String label, float progress, boolean visible, a0.h_2 modifier, T3.l_2 onCancel,
            int flags) {
        this.label = label;
        this.progress = progress;
        this.visible = visible;
        this.modifier = modifier;
        this.onCancel = onCancel;
        this.flags = flags;
    }

    @Override
    public final java.lang.Object d(java.lang.Object param1, java.lang.Object param2) {
        O.k_2 thisStr = (O.k_2) param1;
        // A3.g_2.G receives flags with its lowest bit forced on, so stored flags of 2 and 3 give
        // the same value.
        int i = A3.g_2.G(flags | 1);
        ExamPaperScreenKt.ChoiceItem(label, progress, visible, modifier, onCancel, thisStr, i);
        return G3.s_2.a;
    }
}
