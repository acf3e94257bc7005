/*
 * Callback that takes an Integer, writes a step number into stateHolder, builds a copy of baseDate
 * with one field replaced, and passes that copy to callback. Mode 0 writes 2 and puts the input
 * plus one into the ninth int argument of copy, and any other mode writes 3 and uses the input
 * minus one as the hour.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziBirthValue;
import com.gartevio.guoxue.data.DateFormatKt;

public final class PaipanDateShifter implements T3.l_2 {
    public final T3.l_2 callback;
    public final BaziBirthValue baseDate;
    public final O.o0_2 stateHolder;
    public final int mode;

    public PaipanDateShifter(T3.l_2 callback, BaziBirthValue baseDate, O.o0_2 stateHolder, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.baseDate = baseDate;
        this.stateHolder = stateHolder;
    }

    @Override
    public Object invoke(Object p1) {
        switch (this.mode) {
            case 0:
                int intValue = (Integer) p1;
                stateHolder.setValue(2);
                BaziBirthValue newDate = BaziBirthValue.copy(baseDate, 0, 0, 0, 0, 0, 0, 0, 0, intValue + 1, 0, 0, false, null, null, false, 32511);
                callback.invoke(newDate);
                return G3.s_2.a;
            default:
                int intValue2 = (Integer) p1;
                stateHolder.setValue(3);
                int hour = intValue2 - 1;
                // The minute is recomputed from the new hour and the old minute through
                // clampNonNegative. For example, an input of 9 gives hour 8.
                BaziBirthValue newDate2 = BaziBirthValue.copy(baseDate, 0, 0, 0, 0, hour, DateFormatKt.clampNonNegative(hour, baseDate.getMinute()), 0, 0, 0, 0, 0, false, null, null, false, 32719);
                callback.invoke(newDate2);
                return G3.s_2.a;
        }
    }
}
