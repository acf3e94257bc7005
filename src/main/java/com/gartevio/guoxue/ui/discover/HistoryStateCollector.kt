/*
 * Collects a flow of history string lists by writing each emitted list into a Compose state,
 * replacing the previous one.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class HistoryStateCollector<T>(
    private val history: MutableState<List<String>>
) : FlowCollector<List<String>> {

    override suspend fun emit(value: List<String>) {
        history.value = value
    }
}
