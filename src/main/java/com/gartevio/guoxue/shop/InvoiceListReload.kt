/*
 * Sets the loading flag, fetches invoices through the repository's retry call, stores the list (or
 * an empty list when data is null), then clears the flag.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

private suspend fun reload(repo: MallRepository, loading: MutableState<Boolean>, invoices: MutableState<List<MallInvoice>>) {
    loading.value = true
    val r = repo.callWithRetry { MallInvoiceListCoroutine(repo) }
    invoices.value = r.data?.list ?: emptyList()
    loading.value = false
}
