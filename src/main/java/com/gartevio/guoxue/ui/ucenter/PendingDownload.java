/*
 * Re-invokes LiveCalendarScreen.BackgroundLabel with the stored id and name and the composer from
 * the first argument. The changed value comes from mode with bit 0 set, through A3.g_2.G.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PendingDownload implements Function2 {
    public final long id;
    public final String name;
    public final int mode;

    /**
     * Mode is the first constructor argument but is stored last. In invoke it serves only as the
     * flags word.
     */
    public PendingDownload(int mode, long id, String name) {
        this.id = id;
        this.name = name;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed = A3.g_2.G(this.mode | 1);
        LiveCalendarScreen.BackgroundLabel(this.id, this.name, composer, changed);
        return Unit.INSTANCE;
    }
}
