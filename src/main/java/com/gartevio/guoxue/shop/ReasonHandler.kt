/*
 * Serves as a String callback: each reason clears the loading flag and launches
 * ApplyRefundCoroutine in the given scope, handing it the repository, context, scope and the three
 * states.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 选定原因后，在 scope 中启动提交协程 */
class ReasonHandler(
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val repository: MallRepository,
    private val context: Context,
    private val reasonState: MutableState<String?>,
    private val resultState: MutableState<MallAfterSale?>,
    private val errorState: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(reason: String) {
        loadingState.value = false
        // launch returns at once, so invoke does not wait for the coroutine to finish.
        scope.launch(
            block = ApplyRefundCoroutine(
                repository,
                reason,
                context,
                scope,
                reasonState,
                resultState,
                errorState,
            ),
        )
    }
}
