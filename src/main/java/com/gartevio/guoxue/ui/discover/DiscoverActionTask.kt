/*
 * Packs one of three Discover click actions into a single no-argument function object whose
 * switchId picks the branch in invoke. Each secondary constructor fixes switchId and places its
 * typed arguments into the untyped first, second, third and state slots. invoke casts those slots
 * back, so a wrongly typed argument fails with a ClassCastException only when the action runs.
 * Branch 0 hands a MingshiItem to toggleFavorite, branch 1 launches a CreateCaseGroupAction, and
 * every other id removes an event from a BaziNote.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziNote
import com.gartevio.guoxue.data.BaziNoteEvent
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.paipan.CreateCaseGroupAction
import com.gartevio.guoxue.ui.paipan.setFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DiscoverActionTask(
    val switchId: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val state: Any?,
) : () -> Any? {

    /**
     * The parameter order here differs from the slot order: state holds the server id list, second
     * holds the note and third holds the flag.
     */
    constructor(first: BaziNoteEvent, state: MutableState<*>, second: MutableState<*>, third: MutableState<*>) : this(2, first, second, third, state)

    constructor(first: MingshiItem, second: NavActions, third: CoroutineScope, state: MutableState<*>) : this(0, first, second, third, state)

    constructor(third: CoroutineScope, first: Function1<Any?, Unit>, state: MutableState<*>, second: MutableState<*>) : this(1, first, second, third, state)

    override fun invoke(): Any? {
        when (switchId) {
            0 -> {
                toggleFavorite(
                    first as MingshiItem,
                    second as NavActions,
                    third as CoroutineScope,
                    state as MutableState<Any?>
                )
                return Unit
            }
            1 -> {
                val stateHolder = state as MutableState<Any?>
                val secondState = second as MutableState<Any?>
                val callback = first as Function1<Any?, Unit>
                // The callback goes first, and the action's last argument is always null on this
                // path.
                val action = CreateCaseGroupAction(callback, stateHolder, secondState, null)
                (third as CoroutineScope).launch(block = action)
                return Unit
            }
            else -> {
                // Removes the event from the note; events already on the server also update the id list
                val event = first as BaziNoteEvent
                // Events whose serverId is zero or negative leave the id list untouched.
                if (event.serverId > 0) {
                    val idsState = state as MutableState<Any?>
                    // The id list is replaced with the list returned by H3.t_2.t0 for the old list
                    // and this serverId, so observers see a new value.
                    idsState.value = H3.t_2.t0(idsState.value as List<*>, event.serverId)
                }
                val noteState = second as MutableState<Any?>
                val note = noteState.value as BaziNote
                val events = (noteState.value as BaziNote).events
                val remaining = ArrayList<BaziNoteEvent>()
                for (item in events) {
                    val candidate = item as BaziNoteEvent
                    if (candidate.id != event.id) {
                        remaining.add(candidate)
                    }
                }
                // Assigning a new copy, rather than editing the list, is what triggers
                // recomposition. For example, events with ids 1, 2 and 3 and an event id of 2
                // leave 1 and 3, and every duplicate of that id is dropped.
                noteState.value = note.copy(events = remaining)
                // The flag is cleared only after the note has been updated.
                setFlag(third as MutableState<Boolean>, false)
                return Unit
            }
        }
    }
}
