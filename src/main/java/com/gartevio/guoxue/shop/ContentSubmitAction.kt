/*
 * Turns a submit-review callback that takes an order id and text into a coroutine launch. The
 * page, list and selection states it holds are passed through unchanged, so the launched coroutine
 * can update the screen that owns them.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Resets [isLoading] and launches [SubmitReviewCoroutine] in [scope] with the given id and content.
 */
class ContentSubmitAction(
    private val scope: CoroutineScope,
    private val isLoading: MutableState<Boolean>,
    private val repository: MallRepository,
    private val context: Context,
    private val pageState: MutableState<Int>,
    private val dataState: MutableState<List<Pair<FeedItem, FeedItem?>>>,
    private val selectionState: MutableState<Set<Int>>,
) : Function2<Int, String, Unit> {
    override fun invoke(orderId: Int, content: String) {
        // The flag is cleared before the launch rather than after the submission finishes, and the
        // coroutine is not given isLoading.
        isLoading.value = false
        scope.launch(
            block = SubmitReviewCoroutine(
                repository = repository,
                orderId = orderId,
                content = content,
                context = context,
                scope = scope,
                pageState = pageState,
                dataState = dataState,
                selectionState = selectionState,
            ),
        )
    }
}
