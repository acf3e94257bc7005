/*
 * Callback that writes a new value into one state and resets or flags a companion state. The kind
 * chooses both the value's type and the companion's new value. Each branch casts its argument, so
 * a value of the wrong type throws ClassCastException.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziCaseFilter
import com.gartevio.guoxue.ui.paipan.PaipanStatus

/**
 * 按 kind 区分的状态更新回调：写入主状态，并同步更新次状态。
 */
class StateUpdater(
    private val primaryState: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                primaryState.value = p1 as CourseMode
                secondaryState.value = null
            }
            1 -> {
                primaryState.value = p1 as String
                secondaryState.value = PaipanStatus.Idle
            }
            2 -> {
                primaryState.value = p1 as BaziCaseFilter
                secondaryState.value = false
            }
            else -> {
                // Replaces only the year of the BaziBirthValue already held, so the primary state
                // must hold that type before this runs.
                primaryState.value = (primaryState.value as BaziBirthValue).copy(year = p1 as Int)
                // Only year 2 sets the secondary flag to true; other years leave it as it was.
                if (p1 == 2) secondaryState.value = true
            }
        }
    }
}
