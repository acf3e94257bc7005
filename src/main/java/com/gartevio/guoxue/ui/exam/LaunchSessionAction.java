/*
 * Starts a homework submission when invoked. A new HomeworkSubmitEffect is built from the stored
 * index, result state, $items and NavActions. It is then passed with the scope $header to
 * e4.e_2.b, together with two nulls and 3.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.ui.nav.NavActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchSessionAction implements Function0 {
    public final int $current;
    public final CoroutineScope $header;
    public final NavActions $navActions;
    public final MutableState $result;
    public final Y.s_2 $items;

    public LaunchSessionAction(CoroutineScope coroutineScope, int n, Y.s_2 items, NavActions navActions, MutableState mutableState) {
        this.$header = coroutineScope;
        this.$current = n;
        this.$items = items;
        this.$navActions = navActions;
        this.$result = mutableState;
    }

    @Override
    public final Object invoke() {
        // The second argument is null. The result state comes before $items here, while the
        // constructor takes $items first.
        HomeworkSubmitEffect homeworkSubmitEffect = new HomeworkSubmitEffect(this.$current, null, this.$result, this.$items, this.$navActions);
        e4.e_2.b(this.$header, null, null, homeworkSubmitEffect, 3);
        return Unit.INSTANCE;
    }
}
