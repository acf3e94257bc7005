/*
 * On a(), checks that a birth time was chosen. If it was, the action builds a record from the
 * BaziParams source and the date, time and location states, turns it into a query string, and
 * moves to a BaziResult screen. If birthTime is empty, it only shows a short toast and changes
 * nothing.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.Context;
import android.widget.Toast;
import com.gartevio.guoxue.data.BaziParams;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class PaipanSubmitAction4 implements T3.a_2 {
    public final Context context;
    public final BaziParams dataSource;
    public final String birthTime;
    public final NavActions navigator;
    public final O.l0_2 year;
    public final O.o0_2 calendar;
    public final O.o0_2 month;
    public final O.o0_2 day;
    public final O.o0_2 hour;
    public final O.o0_2 minute;
    public final O.o0_2 jianYear;
    public final O.l0_2 zuoShan;

    public PaipanSubmitAction4(String birthTime, NavActions navigator, Context context, BaziParams dataSource, O.o0_2 calendar, O.l0_2 year, O.o0_2 month, O.o0_2 day, O.o0_2 hour, O.o0_2 minute, O.o0_2 jianYear, O.l0_2 zuoShan) {
        this.birthTime = birthTime;
        this.navigator = navigator;
        this.context = context;
        this.dataSource = dataSource;
        this.calendar = calendar;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.jianYear = jianYear;
        this.zuoShan = zuoShan;
    }

    @Override
    public final Object a() {
        String birthTime = this.birthTime;
        // An empty birthTime stops here with the toast. Nothing is built and no navigation
        // happens.
        if (birthTime.length() == 0) {
            Toast.makeText(this.context, "请先选择出生时间", Toast.LENGTH_SHORT).show();
        } else {
            // The states are handed to EditProfileScreenKt.buildRecord as objects and read inside
            // that call, so their values at click time are used.
            String query = EditProfileScreenKt.buildRecord(this.dataSource, birthTime, this.calendar, this.year, this.month, this.day, this.hour, this.minute, this.jianYear, this.zuoShan).toQueryString();
            NavActions navigator = this.navigator;
            // The pop action runs twice before the push, so both pops act on what lies beneath the
            // new BaziResult entry, never on it.
            navigator.getPop().a();
            navigator.getPop().a();
            navigator.getPush().invoke(new NavDestination.BaziResult(query));
        }
        return G3.s_2.a;
    }
}
