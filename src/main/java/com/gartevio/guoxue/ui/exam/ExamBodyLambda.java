/*
 * Captures the six arguments of ExamScreenLayout.renderState and re-issues that call from d, with
 * d's first argument cast to O.k_2. Only the flags change on the way: changedFlags gets its lowest
 * bit set and goes through A3.g_2.G. The state, repository and three callbacks pass through as
 * stored.
 */
package com.gartevio.guoxue.ui.exam;

public final class ExamBodyLambda implements T3.p_2 {
    public final ExamUiState viewModel;
    public final Y.s_2 repository;
    public final T3.p_2 content;
    public final T3.l_2 onSelect;
    public final T3.a_2 onBack;
    public final int changedFlags;

    public ExamBodyLambda(ExamUiState viewModel, Y.s_2 repository, T3.p_2 content,
                          T3.l_2 onSelect, T3.a_2 onBack, int changedFlags) {
        this.viewModel = viewModel;
        this.repository = repository;
        this.content = content;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 $composer = (O.k_2) p1;
        ((Number) p2).intValue();
        // For example, changedFlags 0 reaches A3.g_2.G as 1. The second argument of d is unboxed
        // but not used.
        int i = A3.g_2.G(this.changedFlags | 1);
        ExamScreenLayout.renderState(this.viewModel, this.repository, this.content, this.onSelect, this.onBack, $composer, i);
        return G3.s_2.a;
    }
}
