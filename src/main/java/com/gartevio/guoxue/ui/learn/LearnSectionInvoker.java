/*
 * Two-argument function that, given a Composer, calls LessonScreenKt.LessonScreen with a mode, a
 * TaskContent, five callbacks, a delay and a tick callback. It adds a value derived from flags,
 * then returns Unit.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;

import com.gartevio.guoxue.data.TaskContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LearnSectionInvoker implements Function2 {
    public final int mode;
    public final TaskContent book;
    public final Function0 onCheck;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function1 onChange;
    public final Function0 onNext;
    /**
     * delayMs is a primitive long, passed immediately before onTick.
     */
    public final long delayMs;
    public final Function1 onTick;
    public final int flags;

    public LearnSectionInvoker(int mode, TaskContent book, Function0 onCheck, Function0 onClick, Function0 onLongClick, Function1 onChange, Function0 onNext, long delayMs, Function1 onTick, int flags) {
        this.mode = mode;
        this.book = book;
        this.onCheck = onCheck;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onChange = onChange;
        this.onNext = onNext;
        this.delayMs = delayMs;
        this.onTick = onTick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit of flags is set before A3.g_2.G. For example, 10 becomes 11.
        int $changed = A3.g_2.G(this.flags | 1);
        long j = this.delayMs;
        Function1 function1 = this.onTick;
        // The arguments follow field declaration order, with the Composer and derived value last.
        LessonScreenKt.LessonScreen(this.mode, this.book, this.onCheck, this.onClick, this.onLongClick, this.onChange, this.onNext, j, function1, p0, $changed);
        return Unit.INSTANCE;
    }
}
