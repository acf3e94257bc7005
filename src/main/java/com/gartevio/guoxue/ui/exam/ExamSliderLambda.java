/*
 * Stores the inputs of ExamPaperScreenKt.QuestionBody for one ExamItem: a current value of any
 * type, an enabled flag, three Number values named min, max and step, an a0.h_2 value and a change
 * callback.
 */
package com.gartevio.guoxue.ui.exam;

import com.gartevio.guoxue.data.ExamItem;

public final class ExamSliderLambda implements T3.p_2 {

    public final ExamItem model;
    public final Object value;
    public final boolean enabled;
    public final Number min;
    public final Number max;
    public final Number step;
    public final a0.h_2 style;
    public final T3.l_2 onChange;
    public final int flags;
    public final int extraFlags;

    public ExamSliderLambda(ExamItem model, Object value, boolean enabled, Number min, Number max, Number step,
            a0.h_2 style, T3.l_2 onChange, int flags, int extraFlags) {
        this.model = model;
        this.value = value;
        this.enabled = enabled;
        this.min = min;
        this.max = max;
        this.step = step;
        this.style = style;
        this.onChange = onChange;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final java.lang.Object d(java.lang.Object param1, java.lang.Object param2) {
        O.k_2 thisStr0 = (O.k_2) param1;
        // Only flags gets bit 0 set before A3.g_2.G. extraFlags is passed raw as the last
        // argument, after the O.k_2 taken from d's first argument.
        int i1 = A3.g_2.G(flags | 1);
        ExamPaperScreenKt.QuestionBody(model, value, enabled, min, max, step, style, onChange, thisStr0, i1, extraFlags);
        return G3.s_2.a;
    }
}
