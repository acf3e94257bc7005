/*
 * Holds the text fields of a detail card together with a T3.q_2 value and a W.a_2 callback. On
 * each call to d it draws DetailInfoCard with them in stored order, the first argument and
 * changedFlags with bit 0 set.
 */
package com.gartevio.guoxue.ui.paipan;

public final class PaipanSectionRenderer implements T3.p_2 {
    public final String title;
    public final String city;
    public final String dateText;
    public final String timeText;
    public final T3.q_2 calendarMode;
    public final String sex;
    public final String location;
    public final W.a_2 callback;
    public final int changedFlags;

    public PaipanSectionRenderer(String title, String city, String dateText, String timeText, T3.q_2 calendarMode, String sex, String location, W.a_2 callback, int changedFlags) {
        this.title = title;
        this.city = city;
        this.dateText = dateText;
        this.timeText = timeText;
        this.calendarMode = calendarMode;
        this.sex = sex;
        this.location = location;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        int updatedFlags = A3.g_2.G(changedFlags | 1);
        // Six of these arguments are Strings passed by position, so the constructor order must
        // match DetailInfoCard's parameter order.
        PaipanComposablesKt.DetailInfoCard(title, city, dateText, timeText, calendarMode, sex, location, callback, composer, updatedFlags);
        return G3.s_2.a;
    }
}
