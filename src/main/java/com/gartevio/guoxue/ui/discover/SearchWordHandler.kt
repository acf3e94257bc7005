/*
 * Callback for a search word: it writes the word into wordState, then passes the state holders it
 * was built with, the coroutine scope and the shared AtomicInteger to performSearch. The holders
 * are passed as they are, so performSearch works on the same MutableState instances the caller
 * owns.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicInteger

/**
 * Search callback: stores the searched word and runs the search with the screen's state.
 */
class SearchWordHandler(
    private val scrollState: A0.R1_2,
    private val wordState: MutableState<String>,
    private val detailState: MutableState<*>,
    private val resultsState: MutableState<*>,
    private val loadingState: MutableState<*>,
    private val pageState: MutableState<*>,
    private val errorState: MutableState<*>,
    private val recommendState: MutableState<*>,
    private val favState: MutableState<*>,
    private val countState: MutableState<*>,
    private val filterState: MutableState<*>,
    private val sortState: MutableState<*>,
    private val tabState: MutableState<*>,
    private val pageCountState: MutableState<*>,
    private val scope: CoroutineScope,
    private val requestId: AtomicInteger,
) : (String) -> Unit {
    /**
     * Runs on every call, including a repeated or empty word, because nothing here checks or trims
     * the word.
     */
    override fun invoke(word: String) {
        // The word is stored first because performSearch gets it only through wordState, not as an
        // argument.
        wordState.value = word
        performSearch(
            scrollState,
            wordState,
            detailState,
            resultsState,
            loadingState,
            pageState,
            errorState,
            recommendState,
            favState,
            countState,
            filterState,
            sortState,
            tabState,
            pageCountState,
            scope,
            requestId,
        )
    }
}
