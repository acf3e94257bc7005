/*
 * Applies a picked index to a BaziBirthValue draft and reports the copy through $onUpdate, after
 * first moving the stage state. Phase 0 sets stage 4 and fills the sixth copy argument from the
 * draft's hour and the index. Any other phase sets stage 2 and writes the index plus one into the
 * fourth argument.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziBirthValue;
import com.gartevio.guoxue.data.DateFormatKt;

public final class MonthSelectCallback implements T3.l_2 {
    public final int $phase;
    public final T3.l_2 $onUpdate;
    public final BaziBirthValue $draft;
    public final O.o0_2 $stage$delegate;

    public MonthSelectCallback(T3.l_2 onUpdate, BaziBirthValue draft, O.o0_2 stage, int phase) {
        this.$phase = phase;
        this.$onUpdate = onUpdate;
        this.$draft = draft;
        this.$stage$delegate = stage;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.$phase) {
            case 0:
                {
                    int it = (Integer) value;
                    // The stage is set before the copy and the callback, so the callback already
                    // sees the new stage.
                    this.$stage$delegate.setValue(4);
                    BaziBirthValue baziBirthValue = this.$draft;
                    // The index minus one is passed along with the current hour, so a picked index
                    // of 0 sends -1 as the second argument.
                    int hour = DateFormatKt.clampNonNegative(baziBirthValue.getHour(), it - 1);
                    // the last argument marks which fields keep their current value
                    BaziBirthValue updated = BaziBirthValue.copy$default(baziBirthValue, 0, 0, 0, 0, 0, hour, 0, 0, 0, 0,
                            0, false, null, null, false, 32735);
                    this.$onUpdate.invoke(updated);
                    return G3.s_2.a;
                }
            default:
                {
                    int it = (Integer) value;
                    this.$stage$delegate.setValue(2);
                    // Adding one turns a zero-based pick into a one-based value: index 0 gives 1,
                    // and index 11 gives 12.
                    BaziBirthValue updated = BaziBirthValue.copy$default(this.$draft, 0, 0, 0, it + 1, 0,
                            0, 0, 0, 0, 0, 0, false, null, null, false, 32759);
                    this.$onUpdate.invoke(updated);
                    return G3.s_2.a;
                }
        }
    }
}
