/*
 * Rebuilds a Calendar from the time modes and passes it, together with the callback and index, to
 * PaipanChartKt.updateLiuParams. While disabled, running the action has no effect.
 */
package com.gartevio.guoxue.ui.paipan;

import java.util.Calendar;
import java.util.List;

public final class RefreshCalendarAction implements T3.a_2 {
    public final boolean disabled;
    public final int index;
    public final List timeModes;
    public final T3.l_2 onIndexChange;

    public RefreshCalendarAction(int index, T3.l_2 onIndexChange, List timeModes, boolean disabled) {
        this.disabled = disabled;
        this.index = index;
        this.timeModes = timeModes;
        this.onIndexChange = onIndexChange;
    }

    @Override
    public final Object a() {
        // When disabled is true, neither buildLiuCalendar nor updateLiuParams runs.
        if (!disabled) {
            // The Calendar is built fresh on each run from timeModes.
            Calendar liu = PaipanChartKt.buildLiuCalendar(timeModes);
            PaipanChartKt.updateLiuParams(timeModes, onIndexChange, index, liu);
        }
        return G3.s_2.a;
    }
}
