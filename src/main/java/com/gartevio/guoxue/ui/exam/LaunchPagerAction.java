/*
 * Starts a homework-submit retry in the stored coroutine scope when invoked. Each call builds a
 * new HomeworkSubmitRetryEffect from the stored index, answer state, $pager and NavActions. It
 * then passes the effect and the scope to e4.e_2.b.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.ui.nav.NavActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchPagerAction implements Function0 {
    public final NavActions $exam;
    public final int $onNext;
    public final CoroutineScope $onPrev;
    public final Y.s_2 $pager;
    public final MutableState $selectedAnswer;

    public LaunchPagerAction(CoroutineScope coroutineScope, int n, Y.s_2 pager, NavActions navActions, MutableState mutableState) {
        this.$onPrev = coroutineScope;
        this.$onNext = n;
        this.$pager = pager;
        this.$exam = navActions;
        this.$selectedAnswer = mutableState;
    }

    @Override
    public final Object invoke() {
        // The effect takes its arguments in a different order from the constructor: index, null,
        // answer state, $pager, then NavActions.
        HomeworkSubmitRetryEffect homeworkSubmitRetryEffect = new HomeworkSubmitRetryEffect(this.$onNext, null, this.$selectedAnswer, this.$pager, this.$exam);
        e4.e_2.b(this.$onPrev, null, null, homeworkSubmitRetryEffect, 3);
        return Unit.INSTANCE;
    }
}
