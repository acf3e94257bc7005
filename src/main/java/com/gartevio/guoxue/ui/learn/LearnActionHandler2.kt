/*
 * Runs one of four actions chosen by kind, on a target and state fixed at construction. Only kinds
 * 0 and 1 read the call argument, and every kind returns Unit.
 */
package com.gartevio.guoxue.ui.learn

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.StudySortPrefs
import com.gartevio.guoxue.ui.player.SpeedLevels
import com.gartevio.guoxue.ui.study.StudySortOrder
import kotlin.math.abs

internal class LearnActionHandler2(
    private val target: Any?,
    private val kind: Int,
    private val state: Any?
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                // Step through the speed levels from the current one, clamped to the list bounds
                val intValue = o as Int
                val list: List<Float> = SpeedLevels.getSpeedLevels()
                val b = state as MutableState<Float>
                // The current speed is matched with a 0.001 tolerance because a stored float may
                // not equal the list entry exactly. With no match, the index falls back to the 1.0
                // entry, then to 0.
                var i = -1
                for ((index, speed) in list.withIndex()) {
                    if (abs(speed - b.value) < 0.001f) {
                        i = index
                        break
                    }
                }
                if (i < 0) {
                    i = list.indexOf(1.0f)
                    if (i < 0) {
                        i = 0
                    }
                }
                // The argument is subtracted, so a positive step moves to a lower index. With four
                // levels and the current one at index 2, a step of 1 picks index 1 and a step of
                // -5 clamps to index 3.
                val f: Float? = list.getOrNull(
                    (i - intValue).coerceIn(0, list.lastIndex)
                )
                val floatValue: Float = f ?: b.value
                b.value = floatValue
                (target as ExoPlayer).m0(floatValue)
            }
            1 -> {
                val o_ = o as StudySortOrder
                (state as MutableState<StudySortOrder>).value = o_
                StudySortPrefs.saveSort(target as Context, "doing", o_)
            }
            2 -> {
                (target as f4.e_2).c.removeCallbacks(state as f4.d_2)
            }
            else -> {
                val b = (state as n4.c_2.a_2).b
                (target as n4.c_2).b(b)
            }
        }
        return Unit
    }
}
