/*
 * Binds the stack map and tab state into a no-argument function that forwards each call to pop
 * with both.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class PopRef(
    private val stacks: SnapshotStateMap<GxTab, SnapshotStateList<NavDestination>>,
    private val tabDelegate: MutableState<GxTab>
) : () -> Unit {
    override operator fun invoke() = pop(stacks, tabDelegate)
}
