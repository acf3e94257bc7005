/*
 * Turns a picked index into an updated BaziBirthValue and reports it through $onUpdate. Each call
 * first resets the stage state to 0, then copies the draft with the derived year, then invokes the
 * callback. $phase decides which copy argument receives the year.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziBirthValue;

public final class DateYearCallback implements T3.l_2 {
    public final int $phase;
    public final T3.l_2 $onUpdate;
    public final BaziBirthValue $draft;
    public final O.o0_2 $stage$delegate;

    public DateYearCallback(T3.l_2 onUpdate, BaziBirthValue draft, O.o0_2 stage, int phase) {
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
                    // The incoming value must be a non-null Integer. Anything else fails at the
                    // cast or at unboxing.
                    int it = (Integer) value;
                    // The stage is reset before the callback runs, so anything the callback reads
                    // already sees stage 0.
                    this.$stage$delegate.setValue(0);
                    // the picked index is an offset from the year 1900
                    BaziBirthValue updated = BaziBirthValue.copy$default(this.$draft, 0, 0, 0, 0, 0, 0,
                            it + 1900, 0, 0, 0, 0, false, null, null, false, 32703);
                    this.$onUpdate.invoke(updated);
                    return G3.s_2.a;
                }
            default:
                {
                    int it = (Integer) value;
                    this.$stage$delegate.setValue(0);
                    // Here the year goes into the second copy argument instead of the seventh,
                    // with its own final mask. An index of 125 gives 2025.
                    BaziBirthValue updated = BaziBirthValue.copy$default(this.$draft, 0, it + 1900, 0, 0, 0,
                            0, 0, 0, 0, 0, 0, false, null, null, false, 32765);
                    this.$onUpdate.invoke(updated);
                    return G3.s_2.a;
                }
        }
    }
}
