/*
 * Most kinds cast the holder and store the argument unchanged. The remaining kinds cap string
 * length, turn an index into a section order that is also saved to BaziPrefs, read a list key, or
 * turn layout coordinates into a Rect. The casts are unchecked, so the holder's real type must
 * match what the kind expects.
 */
package com.gartevio.guoxue.shop

import android.graphics.Rect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.GxSettings
import com.gartevio.guoxue.ui.learn.PlayerControls
import com.gartevio.guoxue.ui.paipan.daliurenInputLimit
import kotlin.math.roundToInt

/**
 * Writes values coming from UI callbacks into a state holder; the kind selects
 * how the value is converted or trimmed first.
 */
class ShopStateLambda(
    val kind: Int,
    val state: MutableState<Any?>
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> { @Suppress("UNCHECKED_CAST") (state as MutableState<String>).value = arg as String; Unit }
        1 -> { @Suppress("UNCHECKED_CAST") (state as MutableState<String>).value = arg as String; Unit }
        2 -> { @Suppress("UNCHECKED_CAST") (state as MutableState<String>).value = arg as String; Unit }
        // Reads instead of writing: state holds a course list and arg an index. An item with id 17
        // gives "c17", and an index out of range throws.
        3 -> "c" + (state.value as List<CourseListItem>)[arg as Int].id
        4 -> { @Suppress("UNCHECKED_CAST") (state as MutableState<Int>).value = arg as Int; Unit }
        5 -> { @Suppress("UNCHECKED_CAST") (state as MutableState<PlayerControls?>).value = arg as PlayerControls?; Unit }
        6 -> {
            @Suppress("UNCHECKED_CAST")
            (state as MutableState<BaziBirthValue>).value = arg as BaziBirthValue
            Unit
        }
        7 -> { @Suppress("UNCHECKED_CAST") (state as MutableState<Boolean>).value = arg as Boolean; Unit }
        8 -> {
            @Suppress("UNCHECKED_CAST")
            val st = state as MutableState<String>
            // Only 1 selects flowFirst; 0 and every other value give natalFirst. BaziPrefs
            // receives the same string that was just stored.
            st.value = if (arg as Int == 1) "flowFirst" else "natalFirst"
            // Persist the chosen section order.
            BaziPrefs.putString(BaziPrefs.keyOf("sectionOrder"), st.value)
            Unit
        }
        // A 620-character input keeps its first 500 characters.
        9 -> {
            @Suppress("UNCHECKED_CAST")
            (state as MutableState<String>).value = (arg as String).take(500)
            Unit
        }
        10 -> { @Suppress("UNCHECKED_CAST") (state as MutableState<String>).value = arg as String; Unit }
        11 -> {
            // Caps input at 64 characters before storing.
            val trimmed = (arg as String).take(64)
            @Suppress("UNUSED_VARIABLE")
            val limit = daliurenInputLimit
            @Suppress("UNCHECKED_CAST")
            (state as MutableState<String>).value = trimmed
            Unit
        }
        // Keeps at most the first 10 characters: "abc" stays "abc", and a 15-character string
        // keeps characters 0 to 9, because the start bound is always 0.
        12 -> { (state as MutableState<String>).value = (arg as String).substring(0.coerceAtMost((arg as String).length), (arg as String).length.coerceAtMost(10)); Unit }
        13 -> { @Suppress("UNCHECKED_CAST") (state as MutableState<GxSettings>).value = arg as GxSettings; Unit }
        14 -> {
            @Suppress("UNCHECKED_CAST")
            (state as MutableState<Boolean>).value = arg as Boolean
            Unit
        }
        15 -> {
            // D.J0_2.i is applied to the coordinates, and each of its four edges is rounded to the
            // nearest whole pixel to build an android.graphics.Rect, so 10.6 becomes 11.
            val m = D.J0_2.i(arg as LayoutCoordinates).let {
                Rect(it.left.roundToInt(), it.top.roundToInt(), it.right.roundToInt(), it.bottom.roundToInt())
            }
            @Suppress("UNCHECKED_CAST")
            (state as MutableState<Rect>).value = m
            Unit
        }
        else -> { @Suppress("UNCHECKED_CAST") (state as MutableState<String>).value = arg as String; Unit }
    }
}
