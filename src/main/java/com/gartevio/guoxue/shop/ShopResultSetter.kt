/*
 * Applies a finished selection in one call: it stores the three chosen values, clears any error
 * and ends loading.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

/** 依次写入三项选择值，清空错误并把加载状态置为 false */
class ShopResultSetter(
        private val payState: MutableState<String?>,
        private val channelState: MutableState<String?>,
        private val amountState: MutableState<String?>,
        private val errorState: MutableState<String?>,
        private val loadingState: MutableState<Boolean>
) : Function3<String, String, String, Unit> {
    /**
     * p, c and a go to payState, channelState and amountState in that order. All three are
     * non-null, so right after a call none of those states holds null.
     */
    override fun invoke(p: String, c: String, a: String) {
        payState.value = p
        channelState.value = c
        amountState.value = a
        errorState.value = null
        loadingState.value = false
    }
}
