/*
 * Two-argument function that, given a Composer, calls LearnScreenKt.TaskItem with the captured
 * lesson, an int flags value, six callbacks, a duration and a tick callback. It adds a value
 * derived from flags2 and the trailing mode. Nothing is computed beyond that one derived value.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;

import com.gartevio.guoxue.data.TaskContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LearnFullInvoker implements Function2 {
    public final TaskContent lesson;
    /**
     * flags is passed as the second argument of TaskItem exactly as stored. flags2 is the field
     * that produces the derived value.
     */
    public final int flags;
    public final Function0 onCreate;
    public final Function0 onStart;
    public final Function0 onStop;
    public final Function0 onResume;
    public final Function1 onChange;
    public final Function0 onDone;
    public final long durationMs;
    public final Function1 onTick;
    public final int flags2;
    public final int mode;

    public LearnFullInvoker(TaskContent lesson, int flags, Function0 onCreate, Function0 onStart, Function0 onStop, Function0 onResume, Function1 onChange, Function0 onDone, long durationMs, Function1 onTick, int flags2, int mode) {
        this.lesson = lesson;
        this.flags = flags;
        this.onCreate = onCreate;
        this.onStart = onStart;
        this.onStop = onStop;
        this.onResume = onResume;
        this.onChange = onChange;
        this.onDone = onDone;
        this.durationMs = durationMs;
        this.onTick = onTick;
        this.flags2 = flags2;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        ((Number) obj2).intValue();
        // flags2 has its lowest bit set before A3.g_2.G. For example, 4 becomes 5.
        int $changed = A3.g_2.G(this.flags2 | 1);
        Function1 function1 = this.onTick;
        // mode goes last, after the Composer and the derived value, in the position
        // LearnFullInvoker's constructor also gives it.
        LearnScreenKt.TaskItem(this.lesson, this.flags, this.onCreate, this.onStart, this.onStop, this.onResume, this.onChange, this.onDone, this.durationMs, function1, p0, $changed, this.mode);
        return Unit.INSTANCE;
    }
}
