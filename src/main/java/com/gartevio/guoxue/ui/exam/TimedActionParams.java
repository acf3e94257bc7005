/*
 * Stores the arguments of one CountLabel composable call and replays them when invoked with a
 * Composer and an Integer. The Integer is only checked for null.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimedActionParams implements Function2 {
    public final Modifier $elapsedMs;
    public final int $enabled;
    public final String $enrolled;
    public final long $userId;
    public final int $store;

    public TimedActionParams(Modifier modifier, int enabled, String enrolled, long userId, int changed) {
        this.$elapsedMs = modifier;
        this.$enabled = enabled;
        this.$enrolled = enrolled;
        this.$userId = userId;
        this.$store = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The long is passed as stored. The flags get their lowest bit set first, so 4 becomes 5.
        ExamScreenKt2.CountLabel(this.$elapsedMs, this.$enabled, this.$enrolled, this.$userId, composer, A3.g_2.G(1 | this.$store));
        return Unit.INSTANCE;
    }
}
