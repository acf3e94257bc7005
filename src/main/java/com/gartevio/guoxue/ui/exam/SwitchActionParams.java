/*
 * Stores the nine arguments of one ProgressAndActions composable call and replays them in
 * constructor order when invoked with a Composer and an Integer. The Integer is only unboxed to
 * require a non-null value.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchActionParams implements Function2 {
    public final int $action;
    public final int $current;
    public final int $total;
    public final int $answered;
    public final ExamState $answers;
    public final Object $answer;
    public final boolean $answersLoaded;
    public final Function0 $currentIndex;
    public final Function2 $exam;
    public final int $content$from0;

    /**
     * Parameter names match the field names. Only changed is altered before use.
     */
    public SwitchActionParams(int action, int current, int total, int answered, ExamState answers, Object answer, boolean answersLoaded, Function0 currentIndex, Function2 exam, int changed) {
        this.$action = action;
        this.$current = current;
        this.$total = total;
        this.$answered = answered;
        this.$answers = answers;
        this.$answer = answer;
        this.$answersLoaded = answersLoaded;
        this.$currentIndex = currentIndex;
        this.$exam = exam;
        this.$content$from0 = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changed is OR'd with 1 and passed through A3.g_2.G, so 10 becomes 11 while odd values
        // stay the same.
        ExamScreenKt2.ProgressAndActions(this.$action, this.$current, this.$total, this.$answered, this.$answers, this.$answer, this.$answersLoaded, this.$currentIndex, this.$exam, composer, A3.g_2.G(1 | this.$content$from0));
        return Unit.INSTANCE;
    }
}
