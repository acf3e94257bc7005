/*
 * Bundles the state of one exam paper view and, when d runs, calls either
 * ExamPaperScreenKt.QuestionPage or PaperScreen with the same fourteen arguments. The two
 * constructors take the same types in different orders and differ only in the kind they set. The
 * parameter order used at the call site therefore decides which screen appears.
 */
package com.gartevio.guoxue.ui.exam;

import com.gartevio.guoxue.data.ExamPaperMeta;
import java.util.List;
import java.util.Set;

public final class ExamScreenLambda implements T3.p_2 {

    // 0 renders the question page, 1 the paper screen.
    public final int kind;
    public final ExamPaperMeta exam;
    public final List answers;
    public final String title;
    public final int index;
    public final Y.s_2 state;
    public final Set selected;
    public final String subtitle;
    public final T3.l_2 onSelect;
    public final T3.l_2 onSubmit;
    public final T3.a_2 onBack;
    public final T3.a_2 onNext;
    public final int flags;
    public final int extraFlags;

    /**
     * Kind-0 constructor: title, index, state, selected, subtitle and onSelect come in that order,
     * before onSubmit, onBack and onNext.
     */
    public ExamScreenLambda(ExamPaperMeta exam, List answers, String title, int index, Y.s_2 state, Set selected,
            String subtitle, T3.l_2 onSelect, T3.l_2 onSubmit, T3.a_2 onBack, T3.a_2 onNext, int flags,
            int extraFlags) {
        this.kind = 0;
        this.exam = exam;
        this.answers = answers;
        this.title = title;
        this.index = index;
        this.state = state;
        this.selected = selected;
        this.subtitle = subtitle;
        this.onSelect = onSelect;
        this.onSubmit = onSubmit;
        this.onBack = onBack;
        this.onNext = onNext;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final java.lang.Object d(java.lang.Object param1, java.lang.Object param2) {
        O.k_2 thisStr = (O.k_2) param1;
        switch (kind) {
            case 0: {
                // Both branches compute the flag values alike: A3.g_2.G(flags | 1), and
                // A3.g_2.G(extraFlags) without the extra bit. Each passes index first, then the
                // two results, then the O.k_2 taken from the first argument of d.
                int i1 = A3.g_2.G(flags | 1);
                int i2 = A3.g_2.G(extraFlags);
                ExamPaperScreenKt.QuestionPage(index, i1, i2, thisStr, onBack, onNext, onSelect, onSubmit, state, exam, title, subtitle, answers, selected);
                return G3.s_2.a;
            }
            // Any kind other than 0 reaches here, though the constructors only ever set 0 or 1.
            default: {
                int i1 = A3.g_2.G(flags | 1);
                int i2 = A3.g_2.G(extraFlags);
                ExamPaperScreenKt.PaperScreen(index, i1, i2, thisStr, onBack, onNext, onSelect, onSubmit, state, exam, title, subtitle, answers, selected);
                return G3.s_2.a;
            }
        }
    }

    /**
     * Kind-1 constructor: title is followed by subtitle, index, onSelect, state and selected.
     * Calling with the other constructor's argument order compiles against that one instead and
     * selects the question page.
     */
    public ExamScreenLambda(ExamPaperMeta exam, List answers, String title, String subtitle, int index,
            T3.l_2 onSelect, Y.s_2 state, Set selected, T3.l_2 onSubmit, T3.a_2 onBack, T3.a_2 onNext, int flags,
            int extraFlags) {
        this.kind = 1;
        this.exam = exam;
        this.answers = answers;
        this.title = title;
        this.subtitle = subtitle;
        this.index = index;
        this.onSelect = onSelect;
        this.state = state;
        this.selected = selected;
        this.onSubmit = onSubmit;
        this.onBack = onBack;
        this.onNext = onNext;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
}
