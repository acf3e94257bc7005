/*
 * Replays ExamScreenKt.OptionItem with the stored ExamOption, the booleans showAnswers and
 * reviewMode, and onDone, in that order. Before the call, changedFlags is ORed with 1 and passed
 * through A3.g_2.G, and d then returns G3.s_2.a.
 */
package com.gartevio.guoxue.ui.exam;

import com.gartevio.guoxue.data.ExamOption;

public final class ExamContentLambda implements T3.p_2 {
    public final ExamOption repository;
    public final boolean showAnswers;
    public final boolean reviewMode;
    public final T3.a_2 onDone;
    public final int changedFlags;

    public ExamContentLambda(ExamOption repository, boolean showAnswers, boolean reviewMode, T3.a_2 onDone, int changedFlags) {
        this.repository = repository;
        this.showAnswers = showAnswers;
        this.reviewMode = reviewMode;
        this.onDone = onDone;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 $composer = (O.k_2) p1;
        ((Number) p2).intValue();
        // The second argument of d is unboxed and discarded, so only the stored flags reach
        // OptionItem. A stored 2 becomes 3.
        int i = A3.g_2.G(this.changedFlags | 1);
        ExamScreenKt.OptionItem(this.repository, this.showAnswers, this.reviewMode, this.onDone, $composer, i);
        return G3.s_2.a;
    }
}
