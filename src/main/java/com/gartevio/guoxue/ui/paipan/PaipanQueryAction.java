/*
 * On a(), reads the current value of every form state, O.o0_2 through getValue and O.l0_2 through
 * d(), and turns them into eighteen named string parameters. Blank-looking entries for ztd_deg and
 * ztd_min get defaults. The list goes through F2.f_2.d and NetClient.buildQuery, and the resulting
 * string is pushed as a PaipanResult with the "xuankong" tag. The fields are only read here, so
 * each call reflects the state at that moment.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.NetClient;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class PaipanQueryAction implements T3.a_2 {
    public final O.o0_2 calendar;
    public final O.o0_2 guaBie;
    public final O.l0_2 hour;
    public final O.l0_2 jianYear;
    public final O.o0_2 leap;
    public final O.l0_2 liuMonth;
    public final O.l0_2 liuYear;
    public final O.l0_2 men;
    public final O.l0_2 month;
    public final O.l0_2 minute;
    public final O.l0_2 day;
    public final O.o0_2 name;
    public final NavActions nav;
    public final O.o0_2 panShi;
    public final O.o0_2 sex;
    public final O.l0_2 year;
    public final O.l0_2 zuoShan;
    public final O.o0_2 ztdDeg;
    public final O.o0_2 ztdMin;

    public PaipanQueryAction(NavActions nav, O.o0_2 name, O.o0_2 sex, O.o0_2 calendar, O.o0_2 leap, O.l0_2 year, O.l0_2 month, O.l0_2 day, O.l0_2 hour, O.l0_2 minute, O.l0_2 jianYear, O.l0_2 zuoShan, O.o0_2 ztdDeg, O.o0_2 ztdMin, O.o0_2 guaBie, O.l0_2 men, O.o0_2 panShi, O.l0_2 liuYear, O.l0_2 liuMonth) {
        this.nav = nav;
        this.name = name;
        this.sex = sex;
        this.calendar = calendar;
        this.leap = leap;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.jianYear = jianYear;
        this.zuoShan = zuoShan;
        this.ztdDeg = ztdDeg;
        this.ztdMin = ztdMin;
        this.guaBie = guaBie;
        this.men = men;
        this.panShi = panShi;
        this.liuYear = liuYear;
        this.liuMonth = liuMonth;
    }

    @Override
    public final Object a() {
        // Keys go into paramList in a fixed order from name to liu_month. Most are handed to
        // A0.L_2.j with paramList, while calendar and liu_month are added directly as G3.k_2
        // pairs.
        I3.b_2 paramList = F2.f_2.n();
        A0.L_2.j("name", (String)this.name.getValue(), paramList);
        A0.L_2.j("sex", (String)this.sex.getValue(), paramList);
        // The Boolean is unboxed, so a null value here throws NullPointerException.
        paramList.add(new G3.k_2("calendar", ((Boolean)this.calendar.getValue()).booleanValue() ? "1" : "0"));
        // leap is "1" only when calendar and leap are both true. With calendar false and leap true
        // it is still "0", so leap is ignored whenever calendar is "0".
        String leapValue = ((Boolean)this.calendar.getValue()).booleanValue() && ((Boolean)this.leap.getValue()).booleanValue() ? "1" : "0";
        A0.L_2.j("leap", leapValue, paramList);
        A0.L_2.j("year", String.valueOf(this.year.d()), paramList);
        A0.L_2.j("month", String.valueOf(this.month.d()), paramList);
        A0.L_2.j("day", String.valueOf(this.day.d()), paramList);
        A0.L_2.j("hour", String.valueOf(this.hour.d()), paramList);
        A0.L_2.j("minute", String.valueOf(this.minute.d()), paramList);
        A0.L_2.j("jian_year", String.valueOf(this.jianYear.d()), paramList);
        A0.L_2.j("zuo_shan", String.valueOf(this.zuoShan.d()), paramList);
        String ztdDegValue = (String)this.ztdDeg.getValue();
        // When c4.o_2.f0 returns true for the entered text, the degree comes from zuoShan as
        // (zuoShan * 15 + 345) % 360. For example, 0 gives 345, 1 gives 0 and 5 gives 60. Any
        // non-negative zuoShan stays within 0 to 359.
        if (c4.o_2.f0(ztdDegValue)) {
            ztdDegValue = String.valueOf((this.zuoShan.d() * 15 + 345) % 360);
        }
        A0.L_2.j("ztd_deg", ztdDegValue, paramList);
        String ztdMinValue = (String)this.ztdMin.getValue();
        // The same test as for ztd_deg applies here, with a fixed "0" as the fallback.
        if (c4.o_2.f0(ztdMinValue)) {
            ztdMinValue = "0";
        }
        A0.L_2.j("ztd_min", ztdMinValue, paramList);
        A0.L_2.j("gua_bie", (String)this.guaBie.getValue(), paramList);
        A0.L_2.j("men", String.valueOf(this.men.d()), paramList);
        A0.L_2.j("pan_shi", (String)this.panShi.getValue(), paramList);
        A0.L_2.j("liu_year", String.valueOf(this.liuYear.d()), paramList);
        paramList.add(new G3.k_2("liu_month", String.valueOf(this.liuMonth.d())));
        // The pair list goes through F2.f_2.d and then NetClient.buildQuery, and only the
        // resulting string reaches the destination.
        String params = NetClient.buildQuery(F2.f_2.d(paramList));
        this.nav.getPush().invoke(new NavDestination.PaipanResult("xuankong", params));
        return G3.s_2.a;
    }
}
