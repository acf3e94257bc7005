/*
 * Applies a keyword and type pair to three Compose states in one callback and ends by clearing the
 * loading flag.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState

/** 把 [p]、[c] 写入前两个状态,并将第三个状态置为 false。 */
internal class FilterStateUpdater(
    private val keywordState: MutableState<String>,
    private val typeKeyState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
) : Function2<String, String, Unit> {
    /**
     * Values are stored unchecked: p goes to the keyword state, c to the type state.
     */
    override fun invoke(p: String, c: String) {
        keywordState.value = p
        typeKeyState.value = c
        loadingState.value = false
    }
}
