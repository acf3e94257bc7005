/*
 * Submit action for the jinkou form. It collects date, time, name, birth year and two option
 * states into a key/value pair list, turns it into a query string through QimenRepo.toQueryString,
 * and navigates to a PaipanResult destination tagged "jinkou". Unlike the qimen action, it writes
 * nothing to SharedPreferences. calendar, leap, sex and event are fixed values rather than values
 * read from state.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.data.QimenRepo;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;

public final class SubmitJinkouRequestAction implements Function0 {

    public final NavActions navigator;
    public final MutableIntState yearState;
    public final MutableIntState monthState;
    public final MutableIntState dayState;
    public final MutableIntState hourState;
    public final MutableIntState minuteState;
    public final MutableState nameState;
    public final MutableState birthYearState;
    public final MutableIntState difenState;
    public final MutableState guiModeState;


    public SubmitJinkouRequestAction(NavActions navigator, MutableIntState yearState, MutableIntState monthState, MutableIntState dayState, MutableIntState hourState, MutableIntState minuteState, MutableState nameState, MutableState birthYearState, MutableIntState difenState, MutableState guiModeState) {
        this.navigator = navigator;
        this.yearState = yearState;
        this.monthState = monthState;
        this.dayState = dayState;
        this.hourState = hourState;
        this.minuteState = minuteState;
        this.nameState = nameState;
        this.birthYearState = birthYearState;
        this.difenState = difenState;
        this.guiModeState = guiModeState;
    }

    @Override
    public final Object invoke() {
        I3.b_2 params = F2.f_2.n();
        // calendar and leap are always sent as "0", whatever the date states hold.
        params.add(new Pair("calendar", "0"));
        params.add(new Pair("leap", "0"));
        // Each int is sent as plain decimal text, so hour 9 becomes "9".
        A0.L_2.j("year", String.valueOf(this.yearState.getIntValue()), params);
        A0.L_2.j("month", String.valueOf(this.monthState.getIntValue()), params);
        A0.L_2.j("day", String.valueOf(this.dayState.getIntValue()), params);
        A0.L_2.j("hour", String.valueOf(this.hourState.getIntValue()), params);
        A0.L_2.j("minute", String.valueOf(this.minuteState.getIntValue()), params);
        Object value = this.nameState.getValue();
        // nameState's value is added as it is, without a String cast, through a direct Pair.
        params.add(new Pair("name", value));
        String str_1 = "1";
        // sex is always "1" for this request.
        params.add(new Pair("sex", str_1));
        String emptyEvent = "";
        // event is always sent with an empty value.
        A0.L_2.j("event", emptyEvent, params);
        A0.L_2.j("birth_year", ((String) this.birthYearState.getValue()), params);
        A0.L_2.j("difen", String.valueOf(this.difenState.getIntValue()), params);
        String value_1 = (String) this.guiModeState.getValue();
        // gui_mode is read as a String and appended last; the pair order is calendar, leap, year,
        // month, day, hour, minute, name, sex, event, birth_year, difen, gui_mode.
        params.add(new Pair("gui_mode", value_1));
        // F2.f_2.d receives the completed list before conversion, and navigation follows with the
        // resulting string.
        String str = QimenRepo.toQueryString(F2.f_2.d(params));
        this.navigator.getNavigate().invoke(new NavDestination.PaipanResult("jinkou", str));
        return Unit.INSTANCE;
    }
}
