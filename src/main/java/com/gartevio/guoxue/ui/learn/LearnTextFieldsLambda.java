/*
 * Stores three strings, five T3.a_2 actions and an enabled flag. On each d it passes them in that
 * order to LearnComposablesKt.CourseActionSheet, with the composer argument and a derived flag
 * value.
 */
package com.gartevio.guoxue.ui.learn;

public final class LearnTextFieldsLambda implements T3.p_2 {
    public final String titleText;
    public final String subtitleText;
    public final String bodyText;
    public final T3.a_2 actionA;
    public final T3.a_2 actionB;
    public final T3.a_2 actionC;
    public final T3.a_2 actionD;
    public final T3.a_2 actionE;
    public final boolean enabled;
    public final int changedFlags;

    public LearnTextFieldsLambda(String titleText, String subtitleText, String bodyText, T3.a_2 actionA, T3.a_2 actionB, T3.a_2 actionC, T3.a_2 actionD, T3.a_2 actionE, boolean enabled, int changedFlags) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.actionA = actionA;
        this.actionB = actionB;
        this.actionC = actionC;
        this.actionD = actionD;
        this.actionE = actionE;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is read only for a null check. CourseActionSheet receives
        // changedFlags with bit 0 set and then passed through A3.g_2.G, so changedFlags 0 arrives
        // as G of 1.
        int changed = A3.g_2.G(changedFlags | 1);
        LearnComposablesKt.CourseActionSheet(titleText, subtitleText, bodyText, actionA, actionB, actionC, actionD, actionE, enabled, composer, changed);
        return G3.s_2.a;
    }
}
