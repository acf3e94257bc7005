/*
 * Two-argument function that, given a Composer, calls LessonDetailKt.LessonPage with three
 * strings, five zero-argument callbacks, an enabled flag and a value derived from flags. The
 * stored values are passed unchanged in declaration order.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LearnPageInvoker implements Function2 {
    public final String title;
    public final String subtitle;
    public final String tag;
    public final Function0 onStart;
    public final Function0 onStop;
    public final Function0 onResume;
    public final Function0 onPause;
    public final Function0 onBack;
    /**
     * enabled is passed directly before the Composer.
     */
    public final boolean enabled;
    public final int flags;

    public LearnPageInvoker(String title, String subtitle, String tag, Function0 onStart, Function0 onStop, Function0 onResume, Function0 onPause, Function0 onBack, boolean enabled, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.tag = tag;
        this.onStart = onStart;
        this.onStop = onStop;
        this.onResume = onResume;
        this.onPause = onPause;
        this.onBack = onBack;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit of flags is set before A3.g_2.G. For example, 2 becomes 3.
        int $changed = A3.g_2.G(this.flags | 1);
        // LessonPage takes no trailing index, so the derived value is its last argument.
        LessonDetailKt.LessonPage(this.title, this.subtitle, this.tag, this.onStart, this.onStop, this.onResume, this.onPause, this.onBack, this.enabled, p0, $changed);
        return Unit.INSTANCE;
    }
}
