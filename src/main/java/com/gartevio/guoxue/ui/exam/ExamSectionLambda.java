/*
 * Replays ExamScreenLayout.ExamScreen with the stored state, repository, content lambda, selection
 * callback and two no-argument callbacks, header and footer. It carries one more callback than
 * ExamBodyLambda, which calls renderState instead. The flags it passes on are changedFlags with
 * bit 0 set, run through A3.g_2.G.
 */
package com.gartevio.guoxue.ui.exam;

public final class ExamSectionLambda implements T3.p_2 {
    public final ExamUiState viewModel;
    public final Y.s_2 repository;
    public final T3.p_2 content;
    public final T3.l_2 onSelect;
    public final T3.a_2 header;
    public final T3.a_2 footer;
    public final int changedFlags;

    public ExamSectionLambda(ExamUiState viewModel, Y.s_2 repository, T3.p_2 content,
                             T3.l_2 onSelect, T3.a_2 header, T3.a_2 footer, int changedFlags) {
        this.viewModel = viewModel;
        this.repository = repository;
        this.content = content;
        this.onSelect = onSelect;
        this.header = header;
        this.footer = footer;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 $composer = (O.k_2) p1;
        ((Number) p2).intValue();
        // The second argument of d is unboxed and ignored. A stored changedFlags of 6 reaches
        // A3.g_2.G as 7.
        int i = A3.g_2.G(this.changedFlags | 1);
        ExamScreenLayout.ExamScreen(this.viewModel, this.repository, this.content, this.onSelect, this.header, this.footer, $composer, i);
        return G3.s_2.a;
    }
}
