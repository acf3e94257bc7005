/*
 * Recomposes one of four composables from three captured Object fields and a callback, each cast
 * per kind. The choices are an invoice field, a classroom title row, a live-schedule calendar, or
 * a Q&A thread for any kind from 3 up or below 0. The five-argument constructor fixes kind 0; the
 * six-argument one takes kind from the caller. Every branch passes count with bit 0 set through
 * A3.g_2.G as the changed argument.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.data.QaThread;
import com.gartevio.guoxue.ui.classroom.ClassroomScreensBuilder;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.LiveScheduleScreenKt;
import com.gartevio.guoxue.ui.ucenter.MyQaScreenPadKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import androidx.compose.runtime.Composer;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes one of several composables; {@code kind} selects the composable. */
public final class ScheduleTask implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Function callback;
    /**
     * Used only as the changed flags; it is never counted or compared.
     */
    public final int count;
    public ScheduleTask(final int count, final int kind, final Function callback, final Object first, final Object second, final Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.count = count;
}
    /**
     * Invoice-field constructor: label and value go into first and second, the hint into third,
     * and the change callback into callback.
     */
    public ScheduleTask(final String first, final String second, final Function1 callback, final String third, final int count) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.third = third;
        this.count = count;
}
    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer;
        final int kind = this.kind;
        int changed;
        switch (kind) {
        case 0: {
            composer = (Composer)p1;
            ((Number)p2).intValue();
            changed = A3.g_2.G(this.count | 1);
            final String label = (String)this.first;
            final String value = (String)this.second;
            final Function1 onChange = (Function1)this.callback;
            final String hint = (String)this.third;
            InvoiceScreenKt.renderInvoiceField(label, value, onChange, hint, composer, changed);
            return Unit.INSTANCE;
        }
        case 1: {
            composer = (Composer)p1;
            ((Number)p2).getClass();
            changed = A3.g_2.G(this.count | 1);
            final String title = (String)this.first;
            final String subtitle = (String)this.second;
            final a0.h_2 modifier = (a0.h_2)this.third;
            final Function0 onClick = (Function0)this.callback;
            ClassroomScreensBuilder.renderTitleRow(title, subtitle, modifier, onClick, composer, changed);
            return Unit.INSTANCE;
        }
        case 2: {
            composer = (Composer)p1;
            ((Number)p2).getClass();
            changed = A3.g_2.G(this.count | 1);
            // Kind 2 treats both third and callback as Function0, and second must be an ArrayList,
            // not just any List.
            LiveScheduleScreenKt.renderCalendar((Calendar)this.first, (ArrayList)this.second, (Function0)this.third, (Function0)this.callback, composer, changed);
            return Unit.INSTANCE;
        }
        default: {
            composer = (Composer)p1;
            ((Number)p2).intValue();
            changed = A3.g_2.G(this.count | 1);
            // The thread's list, the navigation actions and a one-argument callback come from
            // second, third and callback.
            MyQaScreenPadKt.renderThread((QaThread)this.first, (List)this.second, (NavActions)this.third, (Function1)this.callback, composer, changed);
            return Unit.INSTANCE;
        }
        }
    }
}
