/*
 * Appends the next page of orders and clears the loading-more flag once the request returns.
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ApiRepository
import com.gartevio.guoxue.data.OrderItem
import com.gartevio.guoxue.data.OrderRepoListContinuation

private suspend fun loadMore(
    page: MutableState<Int>,
    orders: MutableState<List<OrderItem>>,
    loadingMore: MutableState<Boolean>,
) {
    val nextPage = page.value + 1
    val result = ApiRepository.request(OrderRepoListContinuation(nextPage, null))
    if (result.isSuccess) {
        result.getOrNull()?.let {
            orders.value = orders.value + it.list
            // The page advances only on a successful non-null result, so a failed load retries the
            // same page.
            page.value = nextPage
        }
    }
    loadingMore.value = false
}
