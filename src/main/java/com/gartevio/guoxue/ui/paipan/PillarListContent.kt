/*
 * Builds the rows of a lazy list from a shared list of pillars. When invoked with a LazyListScope,
 * it reads the current pillar list and adds one DaliurenRecordItem per pillar. Each item gets the
 * same click handler, scale, coroutine scope and the three shared mutable states.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.PillarType
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope

internal class PillarListContent(private val pillarsState: MutableState<List<PillarType>>, private val onClick: (PillarType) -> Unit, private val theme: DensityScale, private val scope: CoroutineScope, private val selectedState: MutableState<PillarType?>, private val expandedState: MutableState<Boolean>) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        // The list is read once per call, so changing which rows appear means writing a new list
        // into pillarsState.
        val pillars = pillarsState.value
        val pillarsState = pillarsState
        val onClick = onClick
        val theme = theme
        val scope = scope
        val selectedState = selectedState
        val expandedState = expandedState
        listScope.items(pillars) { item ->
            DaliurenRecordItem(item, onClick, theme, scope, pillarsState, selectedState, expandedState)
        }
    }
}
