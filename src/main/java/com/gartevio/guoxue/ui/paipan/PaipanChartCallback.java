/*
 * Stores the six arguments for CoursePrice.PriceRow and replays that call whenever d is invoked
 * with a composer. It returns G3.s_2.a, and obj2 is only checked to be a Number.
 */
package com.gartevio.guoxue.ui.paipan;

public final class PaipanChartCallback implements T3.p_2 {
    public final boolean flagOne;
    public final boolean flagTwo;
    public final s3.m_2 state;
    public final String subtitle;
    public final String titleText;
    public final int changedBits;

    public PaipanChartCallback(s3.m_2 state, boolean flagOne, boolean flagTwo, String subtitle, String titleText, int changedBits) {
        this.state = state;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.subtitle = subtitle;
        this.titleText = titleText;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Number) obj2).getClass();
        // OR-ing 1 sets the lowest bit before A3.g_2.G receives it, so 4 becomes 5 and 5 stays 5.
        CoursePrice.PriceRow(this.state, this.flagOne, this.flagTwo, this.subtitle, this.titleText, composer, A3.g_2.G(this.changedBits | 1));
        return G3.s_2.a;
    }
}
