/*
 * Holds the arguments of ExamPaperScreenKt.AnswerOption and replays them from d: two strings, two
 * booleans, a float weight and the onValueChange callback.
 */
package com.gartevio.guoxue.ui.exam;

public final class ExamTextFieldLambda implements T3.p_2 {

    public final String label;
    public final String value;
    public final boolean enabled;
    public final boolean singleLine;
    public final float weight;
    public final T3.a_2 onValueChange;
    public final int flags;

    public ExamTextFieldLambda(String label, String value, boolean enabled, boolean singleLine, float weight,
            T3.a_2 onValueChange, int flags) {
        this.label = label;
        this.value = value;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.weight = weight;
        this.onValueChange = onValueChange;
        this.flags = flags;
    }

    @Override
    public final java.lang.Object d(java.lang.Object param1, java.lang.Object param2) {
        O.k_2 thisStr = (O.k_2) param1;
        // The flag value handed on is A3.g_2.G(flags | 1), and d returns G3.s_2.a once the call
        // has completed.
        int i = A3.g_2.G(flags | 1);
        ExamPaperScreenKt.AnswerOption(label, value, enabled, singleLine, weight, onValueChange, thisStr, i);
        return G3.s_2.a;
    }
}
