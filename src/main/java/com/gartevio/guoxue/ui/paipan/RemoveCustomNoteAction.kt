/*
 * Click action that removes every stored option equal to value for the given aspect and saves the
 * rest. It then reloads from the store into customsState, so the UI shows what was persisted.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziNotesStore
import com.gartevio.guoxue.data.LifeAspect

// Removes a custom note from persistent storage and refreshes UI state.
internal class RemoveCustomNoteAction(
    private val type: LifeAspect,
    private val value: String,
    private val customsState: MutableState<List<String>>,
) : () -> Unit {
    override fun invoke() {
        val list = BaziNotesStore.loadOptions(type)
        val updated = list.filterNot { it == value }
        BaziNotesStore.saveOptions(type, ArrayList(updated))
        customsState.value = BaziNotesStore.loadOptions(type)
    }
}
