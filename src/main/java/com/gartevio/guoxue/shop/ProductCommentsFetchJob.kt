/*
 * Loads the first two comments of all types for a product into a Compose state and does nothing
 * for ids of zero or below.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

class ProductCommentsFetchJob(
    private val goodId: Int,
    private val repo: MallRepository,
    private val data: MutableState<GoodCommentsData?>
) {
    suspend fun run() {
        if (goodId <= 0) return
        val c = repo.callWithRetry {
            MallGoodCommentsFetch(repo, goodId = goodId, page = 1, pageSize = 2, type = "all")
        }
        // On failure the state keeps its earlier value.
        if (c.isSuccess()) {
            data.value = c.data
        }
    }
}
