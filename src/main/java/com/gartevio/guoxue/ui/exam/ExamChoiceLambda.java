/*
 * Captures the inputs of ExamPaperScreenKt.NavButton and forwards them from d, with the first
 * argument cast to O.k_2 and the second unused.
 */
package com.gartevio.guoxue.ui.exam;

public final class ExamChoiceLambda implements T3.p_2 {

    public final String text;
    public final boolean selected;
    public final boolean enabled;
    public final boolean correct;
    public final T3.a_2 onClick;
    public final int flags;
    public final int extraFlags;

    public ExamChoiceLambda(String text, boolean selected, boolean enabled, boolean correct, T3.a_2 onClick,
            int flags, int extraFlags) {
        this.text = text;
        this.selected = selected;
        this.enabled = enabled;
        this.correct = correct;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final java.lang.Object d(java.lang.Object param1, java.lang.Object param2) {
        O.k_2 thisStr = (O.k_2) param1;
        // Only flags goes through A3.g_2.G after its lowest bit is set. extraFlags is passed
        // unchanged as the last argument.
        int i1 = A3.g_2.G(flags | 1);
        ExamPaperScreenKt.NavButton(text, selected, enabled, correct, onClick, thisStr, i1, extraFlags);
        return G3.s_2.a;
    }
}
