/*
 * Replays a PaipanComponents.ToggleSwitch call with a stored enabled flag and Boolean callback
 * whenever it is invoked with a Composer.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleContent2 implements Function2 {

    public final boolean enabled;
    public final Function1 onToggle;
    public final int changedBits;


    /**
     * changedBits comes first and enabled last here, the reverse of the order in which
     * ToggleSwitch takes them.
     */
    public ToggleContent2(int changedBits, Function1<? super Boolean,Unit> onToggle, boolean enabled) {
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.changedBits = changedBits;
    }


    @Override
    public final Object invoke(Object value, Object changed) {
        Composer composer = (Composer) value;
        changed = ((Number)changed).intValue();
        boolean enabled = this.enabled;
        Function1<? super Boolean,Unit> onToggle = this.onToggle;
        // Bit 0 is set on changedBits before A3.g_2.G, so 0 becomes 1.
        int compositePosition = A3.g_2.G(changedBits | 1);
        PaipanComponents.ToggleSwitch(enabled, onToggle, composer, compositePosition);
        return Unit.INSTANCE;
    }
}
