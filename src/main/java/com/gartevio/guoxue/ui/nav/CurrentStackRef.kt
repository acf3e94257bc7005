/*
 * Bundles the per-tab stack map and the tab state into a no-argument function whose every call
 * forwards both to currentStack, so the result reflects their values at call time.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class CurrentStackRef(
    private val stacks: SnapshotStateMap<GxTab, SnapshotStateList<NavDestination>>,
    private val tabDelegate: MutableState<GxTab>
) : () -> SnapshotStateList<NavDestination> {
    override operator fun invoke() = currentStack(stacks, tabDelegate)
}
