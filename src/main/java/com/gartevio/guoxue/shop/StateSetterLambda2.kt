/*
 * A single-argument setter whose kind selects how the incoming value is cast, changed and written
 * into one MutableState. Most kinds assign directly. Others truncate strings, toggle set
 * membership or a selection, or also persist a boolean to app preferences.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.AppPrefs
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.data.PrefKeys
import com.gartevio.guoxue.ui.order.CouponStatus
import com.gartevio.guoxue.ui.ucenter.ProfileSection
import java.util.Calendar

@Suppress("UNCHECKED_CAST")
class StateSetterLambda2(
    private val kind: Int,
    private val target: MutableState<Any?>
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                target.value = value as String
            }
            1 -> {
                // Keeps at most the first 32 characters, and shorter input passes unchanged.
                target.value = (value as String).take(32)
            }
            2 -> {
                target.value = value as String
            }
            3 -> {
                val i = value as Int
                val set = target.value as Set<Int>
                // Toggles membership by building a new set: {1, 2} with 2 gives {1}, and with 3
                // gives {1, 2, 3}.
                target.value = if (set.contains(i)) set - i else set + i
            }
            4 -> {
                target.value = value as CouponStatus
            }
            5 -> {
                target.value = value as String
            }
            6 -> {
                target.value = value as List<*>
            }
            7 -> {
                val i = value as Int
                // Choosing the current value again clears it: current 3 with 3 gives null, with 5
                // gives 5.
                val current = target.value as Int?
                target.value = if (current != null && current == i) null else i
            }
            8 -> {
                val checked = value as Boolean
                target.value = checked
                // The !! throws if PrefKeys has no key for zwzs, and by then the state has already
                // been updated.
                AppPrefs.putBoolean(PrefKeys.of("zwzs")!!, checked)
            }
            9 -> {
                val checked = value as Boolean
                target.value = checked
                // This flag is persisted through AppPrefs.setOption instead of putBoolean.
                AppPrefs.setOption("tiankeDichong", checked)
            }
            10 -> {
                target.value = value as String
            }
            11 -> {
                target.value = (value as String).take(12)
            }
            12 -> {
                // At most 4 characters are kept, so abcde becomes abcd; kinds 11 and 14 cut at 12
                // and 2 the same way.
                target.value = (value as String).take(4)
            }
            13 -> {
                target.value = value as Calendar
            }
            14 -> {
                target.value = (value as String).take(2)
            }
            15 -> {
                target.value = value as ProfileSection
            }
            16 -> {
                target.value = value as NoteItem
            }
            else -> {
                // Any other kind falls back to a plain String assignment, so a non-String value
                // throws ClassCastException.
                target.value = value as String
            }
        }
    }
}
