/*
 * Starts an exam restart in a stored coroutine scope when invoked. Each call creates a new
 * ExamRestartCoroutine from the captured index, both states, $pager, Context and NavActions. It
 * then passes that coroutine, with $header, to e4.e_2.b along with two nulls and 3.
 */
package com.gartevio.guoxue.ui.exam;

import android.content.Context;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.ui.nav.NavActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchScopedAction implements Function0 {
    public final Context $context;
    public final int $current;
    public final CoroutineScope $header;
    public final MutableIntState $msg;
    public final NavActions $navActions;
    public final Y.s_2 $pager;
    public final MutableState $result;

    public LaunchScopedAction(CoroutineScope coroutineScope, int n, Y.s_2 pager, Context context, NavActions navActions, MutableState mutableState, MutableIntState mutableIntState) {
        this.$header = coroutineScope;
        this.$current = n;
        this.$pager = pager;
        this.$context = context;
        this.$navActions = navActions;
        this.$result = mutableState;
        this.$msg = mutableIntState;
    }

    @Override
    public final Object invoke() {
        // The coroutine receives $msg before $result. This is the reverse of the constructor,
        // whose last two parameters are the MutableState and then the MutableIntState.
        ExamRestartCoroutine examRestartCoroutine = new ExamRestartCoroutine(this.$current, null, this.$msg, this.$result, this.$pager, this.$context, this.$navActions);
        e4.e_2.b(this.$header, null, null, examRestartCoroutine, 3);
        return Unit.INSTANCE;
    }
}
