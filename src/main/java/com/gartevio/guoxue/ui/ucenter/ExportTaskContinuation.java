/*
 * Replays a MemberScreenKt.PlanCard call with the twelve values it holds: three strings, a list, a
 * flag, four longs, a label, a MemberTier and onDone. The composer comes from the first argument.
 * PlanCard takes two changed words, so both are derived, one from flagsA and one from flagsB, each
 * through A3.g_2.G.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExportTaskContinuation implements Function2 {
    public final String title;
    public final String subtitle;
    public final String path;
    public final List entries;
    public final boolean enabled;
    public final long startTime;
    public final long endTime;
    public final long duration;
    public final long offset;
    public final String label;
    public final MemberTier source;
    public final Function0 onDone;
    public final int flagsA;
    public final int flagsB;

    public ExportTaskContinuation(String title, String subtitle, String path, List entries,
            boolean enabled, long startTime, long endTime, long duration, long offset, String label,
            MemberTier source, Function0 onDone, int flagsA, int flagsB) {
        this.title = title;
        this.subtitle = subtitle;
        this.path = path;
        this.entries = entries;
        this.enabled = enabled;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.offset = offset;
        this.label = label;
        this.source = source;
        this.onDone = onDone;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first word gets bit 0. For example, flagsA 0 becomes 1 while flagsB 0 stays 0
        // before conversion.
        int forcedFlags = this.flagsA | 1;
        int changed = A3.g_2.G(forcedFlags);
        int changed1 = A3.g_2.G(this.flagsB);
        // The long arguments go in field order, with duration before offset.
        // ProfileExportContinuation passes offset before duration, so do not copy one call pattern
        // onto the other.
        MemberScreenKt.PlanCard(this.title, this.subtitle, this.path, this.entries, this.enabled,
                this.startTime, this.endTime, this.duration, this.offset, this.label, this.source,
                this.onDone, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
