/*
 * Replays a MembershipScreens.TierCard call with the thirteen values it holds and the composer
 * from the first argument. TierCard takes two changed words, so both are built by A3.g_2.G, one
 * from flagsA and one from flagsB, with bit 0 forced only on flagsA.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileExportContinuation implements Function2 {
    /**
     * Forwarded to TierCard as its first argument and never read here.
     */
    public final a0.h_2 repository;
    public final String name;
    public final String path;
    public final String label;
    public final List entries;
    public final boolean enabled;
    public final long startTime;
    public final long endTime;
    public final long offset;
    public final long duration;
    public final String source;
    public final TierStyle sourceState;
    public final Function0 onDone;
    public final int flagsA;
    public final int flagsB;

    public ProfileExportContinuation(a0.h_2 repository, String name, String path, String label,
            List entries, boolean enabled, long startTime, long endTime, long offset, long duration,
            String source, TierStyle sourceState, Function0 onDone, int flagsA, int flagsB) {
        this.repository = repository;
        this.name = name;
        this.path = path;
        this.label = label;
        this.entries = entries;
        this.enabled = enabled;
        this.startTime = startTime;
        this.endTime = endTime;
        this.offset = offset;
        this.duration = duration;
        this.source = source;
        this.sourceState = sourceState;
        this.onDone = onDone;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // For example, flagsA 8 becomes 9 before conversion, while flagsB is converted as given.
        int forcedFlags = this.flagsA | 1;
        int changed = A3.g_2.G(forcedFlags);
        int changed1 = A3.g_2.G(this.flagsB);
        // Offset goes before duration here, matching this constructor's order. The plan card
        // continuation uses the opposite order, so check the order when editing either call.
        MembershipScreens.TierCard(this.repository, this.name, this.path, this.label, this.entries,
                this.enabled, this.startTime, this.endTime, this.offset, this.duration, this.source,
                this.sourceState, this.onDone, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
