/*
 * Builds a DaliurenQikeParams from the form states and saves the province and city to
 * SharedPreferences. It then pushes a DaliurenResult destination whose url comes from
 * UrlQueryHelper.buildUrl, built from the joined params, the noble and yuejiang indices and the
 * true-solar-time flag.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.SharedPreferences;

import com.gartevio.guoxue.data.DaliurenApi;
import com.gartevio.guoxue.data.SwitchLambda;
import com.gartevio.guoxue.data.UrlQueryHelper;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class SubmitPaipanAction implements T3.a_2 {
    public final SharedPreferences prefs;
    public final NavActions navigator;
    public final O.o0_2 eventState;
    public final O.l0_2 timeModeState;
    public final O.o0_2 huoIsNumberState;
    public final O.l0_2 huoNumberState;
    public final O.o0_2 manualInputState;
    public final O.o0_2 dateState;
    public final O.o0_2 provinceState;
    public final O.o0_2 cityState;
    public final O.o0_2 yuejiangState;
    public final O.l0_2 guiModeState;
    public final O.o0_2 trueSolarTimeState;
    public final O.l0_2 nobleIndexState;
    public final O.l0_2 yuejiangIndexState;

    public SubmitPaipanAction(SharedPreferences prefs, NavActions navigator, O.o0_2 eventState,
                              O.l0_2 timeModeState, O.o0_2 huoIsNumberState,
                              O.l0_2 huoNumberState, O.o0_2 manualInputState,
                              O.o0_2 dateState, O.o0_2 provinceState,
                              O.o0_2 cityState, O.o0_2 yuejiangState,
                              O.l0_2 guiModeState, O.o0_2 trueSolarTimeState,
                              O.l0_2 nobleIndexState, O.l0_2 yuejiangIndexState) {
        this.prefs = prefs;
        this.navigator = navigator;
        this.eventState = eventState;
        this.timeModeState = timeModeState;
        this.huoIsNumberState = huoIsNumberState;
        this.huoNumberState = huoNumberState;
        this.manualInputState = manualInputState;
        this.dateState = dateState;
        this.provinceState = provinceState;
        this.cityState = cityState;
        this.yuejiangState = yuejiangState;
        this.guiModeState = guiModeState;
        this.trueSolarTimeState = trueSolarTimeState;
        this.nobleIndexState = nobleIndexState;
        this.yuejiangIndexState = yuejiangIndexState;
    }

    @Override
    public final Object a() {
        DaliurenApi.DaliurenQikeParams params = new DaliurenApi.DaliurenQikeParams(0);

        params.setEvent((String) this.eventState.getValue());

        // Time mode 0 always means the current time, whatever the other inputs say. Any other mode
        // uses the number when readHuoIsNumber reports so for huoIsNumberState, and otherwise uses
        // the manually entered zhanShi text.
        if (this.timeModeState.d() == 0) {
            params.setActiveTimeType("current");
        } else if (PaipanScreenKt.readHuoIsNumber(this.huoIsNumberState)) {
            params.setActiveTimeType("number");
            // The number is sent as its decimal string, so 7 becomes "7".
            params.setActiveNumber(String.valueOf(this.huoNumberState.d()));
        } else {
            params.setActiveTimeType("manual");
            params.setZhanShi((String) this.manualInputState.getValue());
        }

        // A new SimpleDateFormat is made on each call. It works in the device's default time zone,
        // drops seconds and uses the 24-hour HH field, so 21:05 stays 21:05.
        String formattedTime =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.CHINA)
                        .format(((Calendar) this.dateState.getValue()).getTime());
        params.setTime(formattedTime);
        // Province and city are read here and again for the preferences below. Those preferences
        // are saved with apply, which writes in the background without holding up navigation.
        params.setProvince((String) this.provinceState.getValue());
        params.setCity((String) this.cityState.getValue());
        params.setYuejiang((String) this.yuejiangState.getValue());
        params.setGuiMode(this.guiModeState.d());

        // Remember the chosen location for the next visit
        this.prefs.edit()
                .putString("province", (String) this.provinceState.getValue())
                .putString("city", (String) this.cityState.getValue())
                .apply();

        boolean trueSolar = (Boolean) this.trueSolarTimeState.getValue();
        int noble = this.nobleIndexState.d();

        // The params' query entries are joined into one string through H3.t_2.o0, with "&" as the
        // separator and a SwitchLambda supplied for the entries.
        String query = H3.t_2.o0(
                params.toQueryParams(), "&", null, null,
                new SwitchLambda(0),
                30
        );

        // buildUrl takes the noble index first, then the yuejiang index, the joined query and the
        // true-solar flag. The url it returns goes to the navigator's push handler inside a
        // NavDestination.DaliurenResult.
        String url = UrlQueryHelper.buildUrl(noble, this.yuejiangIndexState.d(), query, trueSolar);
        this.navigator.getPush().invoke(new NavDestination.DaliurenResult(url));

        return G3.s_2.a;
    }
}
