/*
 * Resets navigation to the home tab. goTab runs first; then the detailStack entries for the
 * selected tab are cleared and that tab's slot in the stack map is set to null. Both cleanups read
 * state after goTab has run, so they act on whatever tab it leaves selected.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearStackAction implements Function0 {
    public final SnapshotStateMap stack;
    public final SnapshotStateMap detailStack;
    public final MutableState state;
    public final MutableState backState;

    public ClearStackAction(MutableState mutableState, MutableState mutableState2, SnapshotStateMap map, SnapshotStateMap map2) {
        this.state = mutableState;
        this.backState = mutableState2;
        this.stack = map;
        this.detailStack = map2;
    }

    @Override
    public final Object invoke() {
        GxNavKt.goTab(this.state, this.backState, NavTab.HOME);
        GxNavKt.stackForTab(this.detailStack, this.state).clear();
        this.stack.put((NavTab) this.state.getValue(), null);
        return Unit.INSTANCE;
    }
}
