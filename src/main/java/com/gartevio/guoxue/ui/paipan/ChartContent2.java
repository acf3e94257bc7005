/*
 * Holds the arguments for one PaipanScreenKt3.TableRowContainer call and replays them each time
 * the callback is invoked with a Composer.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChartContent2 implements Function2 {

    public final int count;
    public final int changedBits;
    public final boolean enabled;
    public final int flags;
    public final W.a_2 callback;
    public final int index;


    /**
     * Parameter order matches the later TableRowContainer call, except that changedBits and flags
     * come after callback.
     */
    public ChartContent2(int index, int count, boolean enabled, W.a_2 callback, int changedBits, int flags) {
        this.index = index;
        this.count = count;
        this.enabled = enabled;
        this.callback = callback;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        Composer composer = (Composer) value;
        changed = ((Number)changed).intValue();
        int index = this.index;
        int count2 = this.count;
        boolean enabled2 = this.enabled;
        W.a_2 callback = this.callback;
        // The lowest bit is forced on before A3.g_2.G, so 4 becomes 5; flags is passed unchanged
        // as the last argument.
        int third = A3.g_2.G(changedBits | 1);
        int flags2 = this.flags;
        PaipanScreenKt3.TableRowContainer(index, count2, enabled2, callback, composer, third, flags2);
        return Unit.INSTANCE;
    }
}
