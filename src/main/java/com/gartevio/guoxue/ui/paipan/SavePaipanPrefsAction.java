/*
 * Submit action for the qimen chart form. It reads the name, date, time and location states into a
 * list of key/value pairs and turns that list into a query string through QimenRepo.toQueryString.
 * It then saves the location and two int options to SharedPreferences and navigates to a
 * PaipanResult destination tagged "qimen" that carries the query. Pairs are added in a fixed
 * order: name, birth_year, calendar, leap, year, month, day, hour, minute, prov, city, shicha,
 * qiju.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.SharedPreferences;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.data.QimenRepo;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SavePaipanPrefsAction implements Function0 {

    /**
     * Only prov, city, shicha and qiju are written here; the other inputs travel in the query
     * string alone.
     */
    public final SharedPreferences prefs;
    public final NavActions navigator;
    public final MutableState nameState;
    public final MutableState birthYearState;
    public final MutableState calendarState;
    public final MutableState leapState;
    public final MutableIntState yearState;
    public final MutableIntState monthState;
    public final MutableIntState dayState;
    public final MutableIntState hourState;
    public final MutableIntState minuteState;
    public final MutableState provState;
    public final MutableState cityState;
    public final MutableIntState shichaState;
    public final MutableIntState qijuState;


    public SavePaipanPrefsAction(SharedPreferences prefs, NavActions navigator, MutableState nameState, MutableState birthYearState, MutableState calendarState, MutableState leapState, MutableIntState yearState, MutableIntState monthState, MutableIntState dayState, MutableIntState hourState, MutableIntState minuteState, MutableState provState, MutableState cityState, MutableIntState shichaState, MutableIntState qijuState) {
        this.prefs = prefs;
        this.navigator = navigator;
        this.nameState = nameState;
        this.birthYearState = birthYearState;
        this.calendarState = calendarState;
        this.leapState = leapState;
        this.yearState = yearState;
        this.monthState = monthState;
        this.dayState = dayState;
        this.hourState = hourState;
        this.minuteState = minuteState;
        this.provState = provState;
        this.cityState = cityState;
        this.shichaState = shichaState;
        this.qijuState = qijuState;
    }

    @Override
    public final Object invoke() {
        // The pair list that every following step appends to; most keys go through A0.L_2.j, while
        // calendar and qiju are added directly as Pair objects.
        I3.b_2 params = F2.f_2.n();
        A0.L_2.j("name", ((String) this.nameState.getValue()), params);
        A0.L_2.j("birth_year", ((String) this.birthYearState.getValue()), params);
        String str;
        String str_1;
        // Unboxing the Boolean throws NullPointerException if calendarState holds null.
        if (((Boolean) calendarState.getValue()).booleanValue()) {
            str = "1";
        } else {
            str = "0";
        }
        params.add(new Pair("calendar", str));
        // a leap month only applies to lunar-calendar input
        if (((Boolean) calendarState.getValue()).booleanValue() && ((Boolean) this.leapState.getValue()).booleanValue()) {
            str_1 = "1";
        } else {
            str_1 = "0";
        }
        // With calendar false and leap true, this sends "0"; only when both are true does it send
        // "1".
        A0.L_2.j("leap", str_1, params);
        // Integers become plain decimal text with no padding, so month 3 is sent as "3".
        A0.L_2.j("year", String.valueOf(this.yearState.getIntValue()), params);
        A0.L_2.j("month", String.valueOf(this.monthState.getIntValue()), params);
        A0.L_2.j("day", String.valueOf(this.dayState.getIntValue()), params);
        A0.L_2.j("hour", String.valueOf(this.hourState.getIntValue()), params);
        A0.L_2.j("minute", String.valueOf(this.minuteState.getIntValue()), params);
        String value = (String) this.provState.getValue();
        A0.L_2.j("prov", value, params);
        String value_2 = (String) this.cityState.getValue();
        A0.L_2.j("city", value_2, params);
        String value_3 = String.valueOf(this.shichaState.getIntValue());
        A0.L_2.j("shicha", value_3, params);
        Object value_1 = String.valueOf(this.qijuState.getIntValue());
        params.add(new Pair("qiju", value_1));
        // The query string is built before the prefs write and navigation, so it reflects the
        // state values read above.
        String queryString = QimenRepo.toQueryString(F2.f_2.d(params));
        // apply() commits the edit in memory at once and writes to disk in the background, so
        // navigation does not wait for it; prov and city are read from their states a second time
        // here.
        this.prefs.edit().putString("prov", ((String) this.provState.getValue())).putString("city", ((String) this.cityState.getValue())).putInt("shicha", this.shichaState.getIntValue()).putInt("qiju", this.qijuState.getIntValue()).apply();
        // Navigation happens last, after the prefs edit has been queued.
        this.navigator.getNavigate().invoke(new NavDestination.PaipanResult("qimen", queryString));
        return Unit.INSTANCE;
    }
}
