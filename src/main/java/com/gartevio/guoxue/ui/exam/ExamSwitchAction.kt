package com.gartevio.guoxue.ui.exam

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.ui.nav.SwipeBackState

/**
 * With kind 0, target must be a SnapshotStateMap<Int, String>. With any other kind it must be a
 * SwipeBackState, or the cast throws ClassCastException.
 */
internal class ExamSwitchAction(
    private val kind: Int,
    private val target: Any,
) : (Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, b: Any?) {
        when (kind) {
            // stores the edited text under its question id
            0 -> (target as SnapshotStateMap<Int, String>)[a as Int] = b as String
            // forwards the first value; the second one is not used
            else -> (target as SwipeBackState).dragX = a as Float
        }
    }
}
