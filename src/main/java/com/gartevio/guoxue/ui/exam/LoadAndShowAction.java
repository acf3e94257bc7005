/*
 * Submits homework from an editing exam state when invoked. The items are read from the Editing
 * object when invoke runs, not when the action is constructed. They are passed to submitHomework
 * along with the scope, start-time state, index, Context, NavActions, $loadError and loading
 * state. submitHomework takes these in a different order from the constructor.
 */
package com.gartevio.guoxue.ui.exam;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.data.ExamItem;
import com.gartevio.guoxue.ui.nav.NavActions;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class LoadAndShowAction implements Function0 {
    public final int $index;
    public final Y.s_2 $loadError;
    public final Context $loadJob;
    public final MutableState $loading;
    public final ExamUiState.Editing $loadEvent;
    public final MutableState $loadStartMs;
    public final NavActions $navActions;
    public final CoroutineScope $streak;

    /**
     * The Editing state comes first here, but submitHomework receives only its items, and receives
     * them last.
     */
    public LoadAndShowAction(ExamUiState.Editing editing, CoroutineScope coroutineScope, MutableState mutableState, int index, Context context, NavActions navActions, Y.s_2 loadError, MutableState mutableState2) {
        this.$loadEvent = editing;
        this.$streak = coroutineScope;
        this.$loadStartMs = mutableState;
        this.$index = index;
        this.$loadJob = context;
        this.$navActions = navActions;
        this.$loadError = loadError;
        this.$loading = mutableState2;
    }

    @Override
    public final Object invoke() {
        List<ExamItem> items = this.$loadEvent.getItems();
        MutableState mutableState = this.$loading;
        // The scope comes first and $loadStartMs second. The loading state comes second to last,
        // just before the items.
        HomeworkScreenKt.submitHomework(this.$streak, this.$loadStartMs, this.$index, this.$loadJob, this.$navActions, this.$loadError, mutableState, items);
        return Unit.INSTANCE;
    }
}
