/*
 * Writes a callback argument into one shared MutableState, with kind choosing the cast and any
 * extra work. Most kinds just cast and store. Kind 0 drops long strings, and kind 7 also persists
 * a display order to BaziPrefs. Kind 3 reads the state as a list and emits it into a lazy list
 * instead of writing. A null or wrongly typed argument makes the cast throw, except for kinds 1
 * and 2.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.EnrollingClassroom
import com.gartevio.guoxue.data.ProjectTree
import com.gartevio.guoxue.data.SwitchLambda
import com.gartevio.guoxue.ui.learn.IndexedItemMapper
import com.gartevio.guoxue.ui.learn.ItemKeyLambda
import com.gartevio.guoxue.ui.learn.LearnItemContent
import com.gartevio.guoxue.ui.learn.NullResultFunction
import com.gartevio.guoxue.ui.paipan.EMPTY_INDEX
import com.gartevio.guoxue.ui.study.StudySortOrder
import java.util.Calendar

class StateSetterLambda(
    private val kind: Int,
    private val state: MutableState<Any?>,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val value = p1 as String
                // Strings over 500 characters are ignored and the state keeps its old value; a
                // string of exactly 500 is stored.
                if (value.length <= 500) {
                    val stateSet = state
                    stateSet.value = value
                }
            }
            1 -> state.value = p1 as CourseListItem?
            2 -> {
                val result = state
                result.value = p1
            }
            3 -> {
                val listScope = p1 as LazyListScope
                // The state is read, not written: it must already hold a List, whose size gives
                // the row count.
                val data = state.value as List<*>
                val size = data.size
                val keyFn = SwitchLambda(10)
                val contentFn = NullResultFunction
                val keyWrapper = ItemKeyLambda(keyFn, data)
                val contentWrapper = IndexedItemMapper(contentFn, data)
                val iconFn = LearnItemContent(data)
                val iconCallback =
                    composableLambdaInstance(-632812321, true, iconFn) as @Composable LazyItemScope.(Int) -> Unit
                // The arguments map positionally onto items(count, key, contentType, itemContent),
                // so contentWrapper supplies content types and iconCallback draws each row.
                listScope.items(size, keyWrapper, contentWrapper, iconCallback)
            }
            4 -> state.value = p1 as String
            5 -> state.value = p1 as String
            6 -> state.value = p1 as String
            7 -> {
                // 1 gives yearFirst; every other value, such as 0 or 2, gives hourFirst.
                val order = if (p1 as Int == 1) "yearFirst" else "hourFirst"
                val mutable = state
                mutable.value = order
                val prefs = BaziPrefs
                // The same order string goes into state and into the preferences under the key
                // returned for natalOrder.
                val key = prefs.getDisplayString("natalOrder")
                prefs.putString2(key, order)
            }
            8 -> {
                val tree = p1 as ProjectTree
                val equalsIndex = EMPTY_INDEX
                state.value = tree
            }
            9 -> state.value = p1 as String
            10 -> state.value = p1 as Calendar
            11 -> state.value = p1 as List<*>
            12 -> {
                val s = p1 as String
                state.value = c4.q_2.F0(4, s)
            }
            13 -> state.value = p1 as EnrollingClassroom
            14 -> state.value = p1 as StudySortOrder
            15 -> {
                val bool = p1 as Boolean
                state.value = bool
            }
            16 -> state.value = p1 as String
            else -> state.value = p1 as String
        }
    }
}
