/*
 * One function object whose behaviour is chosen by caseIndex, with the three untyped fields given
 * a different meaning in each case. Case 0 and the default case each feed a LazyListScope with
 * keyed items built from a list. Case 1 handles a picked index, and case 2 edits one event of a
 * note held in state. The caller must pair each caseIndex with fields of the types that case casts
 * to, or invoke throws ClassCastException; every case returns Unit.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziNote
import com.gartevio.guoxue.data.BaziNoteEvent
import com.gartevio.guoxue.data.TransformLambda
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.paipan.setFlag
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.ucenter.SelectableListItemContent
import com.gartevio.guoxue.ui.ucenter.SelectableListItemContentType
import com.gartevio.guoxue.ui.ucenter.SelectableListItemKey
import com.gartevio.guoxue.ui.ucenter.SelectableListNullContentType

class DiscoverLazyListLambda(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {
    operator override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            // Lazy list over the entries held in the state.
            0 -> {
                // The list is read from the state when this builder runs, so the item count
                // matches that value.
                val entries = (primary as MutableState<*>).value as List<*>
                (p1 as LazyListScope).items(
                    entries.size,
                    ItemKeyLambda(
                        TransformLambda(4),
                        entries
                    ),
                    ItemContentTypeLambda(
                        NullContentType,
                        entries
                    ),
                    TeacherItemContent(entries, secondary as DensityScale, tertiary as NavActions)
                )
            }
            // Passes the first value of the picked pair on, then runs the follow-up callback.
            1 -> {
                // p1 must be an Int within the bounds of secondary; the primary callback runs
                // before the tertiary follow-up.
                val index = p1 as Int
                (primary as (Any?) -> Any?).invoke(
                    ((secondary as List<*>)[index] as Pair<*, *>).first
                )
                (tertiary as () -> Any?).invoke()
            }
            // Replaces the matching event's text and clears the flag.
            2 -> {
                (primary as MutableState<BaziNote>).value = (primary as MutableState<BaziNote>).value.copy(
                    events = (primary as MutableState<BaziNote>).value.events.map { e ->
                        if (e.id == (secondary as BaziNoteEvent).id) e.copy(title = p1 as String)
                        else e
                    }
                )
                // The note is replaced with a copy rather than changed in place. If no event id
                // matches, every title stays the same but the note is still reassigned. The flag
                // is cleared only after the update.
                setFlag(tertiary as MutableState<Boolean>, false)
            }
            // Lazy list with a selected index and a selection callback.
            else -> {
                // Here secondary is the selected index, which may be null, and tertiary is the
                // callback that receives the selection.
                val list = primary as List<*>
                (p1 as LazyListScope).items(
                    list.size,
                    SelectableListItemKey(
                        TransformLambda(9),
                        list
                    ),
                    SelectableListItemContentType(
                        SelectableListNullContentType,
                        list
                    ),
                    SelectableListItemContent(list, secondary as Int?, tertiary as (Any?) -> Any?)
                )
            }
        }
        // Returns Unit so the object fits the (Any?) -> Any? shape.
        return Unit
    }
}
