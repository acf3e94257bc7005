/*
 * Reads each form state once and appends key/value pairs to a builder from F2.f_2.n in a fixed key
 * order. It turns the builder into params with F2.f_2.d, saves province and city in prefs, and
 * then pushes a PaipanResult destination carrying the query string built from params. Some keys
 * appear only under conditions on trueSolarTime and panShi.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.SharedPreferences;

import com.gartevio.guoxue.data.NetClient;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

/**
 * Builds the ziwei chart query from the form state, remembers the chosen place and opens the result.
 */
public final class SubmitPaipanAction2 implements T3.a_2 {
    public final SharedPreferences prefs;
    public final NavActions navActions;
    public final O.o0_2 name;
    public final O.o0_2 sex;
    public final O.o0_2 calendar;
    public final O.o0_2 leapMonth;
    public final O.l0_2 year;
    public final O.l0_2 month;
    public final O.l0_2 day;
    public final O.l0_2 hour;
    public final O.l0_2 minute;
    public final O.o0_2 trueSolarTime;
    public final O.o0_2 province;
    public final O.o0_2 city;
    /**
     * Read three times in a, and decides both the show_rishi value and whether the liu_* keys are
     * sent.
     */
    public final O.l0_2 panShi;
    public final O.o0_2 showRiShi;
    public final O.l0_2 liuYear;
    public final O.l0_2 liuMonth;
    public final O.l0_2 liuDay;
    public final O.l0_2 liuHour;
    public final O.l0_2 liuMinute;

    public SubmitPaipanAction2(SharedPreferences prefs, NavActions navActions, O.o0_2 name, O.o0_2 sex,
            O.o0_2 calendar, O.o0_2 leapMonth, O.l0_2 year, O.l0_2 month, O.l0_2 day, O.l0_2 hour, O.l0_2 minute,
            O.o0_2 trueSolarTime, O.o0_2 province, O.o0_2 city, O.l0_2 panShi, O.o0_2 showRiShi, O.l0_2 liuYear,
            O.l0_2 liuMonth, O.l0_2 liuDay, O.l0_2 liuHour, O.l0_2 liuMinute) {
        this.prefs = prefs;
        this.navActions = navActions;
        this.name = name;
        this.sex = sex;
        this.calendar = calendar;
        this.leapMonth = leapMonth;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.trueSolarTime = trueSolarTime;
        this.province = province;
        this.city = city;
        this.panShi = panShi;
        this.showRiShi = showRiShi;
        this.liuYear = liuYear;
        this.liuMonth = liuMonth;
        this.liuDay = liuDay;
        this.liuHour = liuHour;
        this.liuMinute = liuMinute;
    }

    @Override
    public final Object a() {
        I3.b_2 builder = F2.f_2.n();
        A0.L_2.j("name", (String) name.getValue(), builder);
        A0.L_2.j("sex", (String) sex.getValue(), builder);
        // Boolean states are encoded as "1" or "0" rather than true/false. For example, a true
        // calendar state gives calendar=1.
        builder.add(new G3.k_2("calendar", ((Boolean) calendar.getValue()) ? "1" : "0"));
        // leap is "1" only when both calendar and leapMonth are true. With calendar false and
        // leapMonth true, the result is "0", so a leftover leap flag is not sent.
        A0.L_2.j("leap", ((Boolean) calendar.getValue()) && ((Boolean) leapMonth.getValue()) ? "1" : "0", builder);
        // Integer states are written with String.valueOf, without padding, so month 3 becomes "3"
        // and not "03".
        A0.L_2.j("year", String.valueOf(year.d()), builder);
        A0.L_2.j("month", String.valueOf(month.d()), builder);
        A0.L_2.j("day", String.valueOf(day.d()), builder);
        A0.L_2.j("hour", String.valueOf(hour.d()), builder);
        A0.L_2.j("minute", String.valueOf(minute.d()), builder);
        builder.add(new G3.k_2("zty", ((Boolean) trueSolarTime.getValue()) ? "1" : "0"));
        // prov and city are added only when zty is "1". Otherwise both keys are left out, not sent
        // empty.
        if ((Boolean) trueSolarTime.getValue()) {
            builder.add(new G3.k_2("prov", (String) province.getValue()));
            A0.L_2.j("city", (String) city.getValue(), builder);
        }
        builder.add(new G3.k_2("pan_shi", String.valueOf(panShi.d())));
        // show_rishi is "1" only when panShi equals exactly 1 and showRiShi is true. With panShi 2
        // and showRiShi true, the result is "0".
        builder.add(new G3.k_2("show_rishi", panShi.d() == 1 && ((Boolean) showRiShi.getValue()) ? "1" : "0"));
        // When panShi is 0, none of the five liu_* keys are added. Any other value, including
        // negatives, adds all five.
        if (panShi.d() != 0) {
            A0.L_2.j("liu_year", String.valueOf(liuYear.d()), builder);
            A0.L_2.j("liu_month", String.valueOf(liuMonth.d()), builder);
            A0.L_2.j("liu_day", String.valueOf(liuDay.d()), builder);
            A0.L_2.j("liu_hour", String.valueOf(liuHour.d()), builder);
            A0.L_2.j("liu_minute", String.valueOf(liuMinute.d()), builder);
        }
        I3.b_2 params = F2.f_2.d(builder);
        // Province and city are saved even when trueSolarTime is off and neither value went into
        // the query. apply() commits the edit in the background, so the push below does not wait
        // for it.
        prefs.edit().putString("prov", (String) province.getValue()).putString("city", (String) city.getValue()).apply();
        T3.l_2<NavDestination, G3.s_2> push = navActions.getPush();
        push.invoke(new NavDestination.PaipanResult("ziwei", NetClient.toQueryString(params)));
        return G3.s_2.a;
    }
}
