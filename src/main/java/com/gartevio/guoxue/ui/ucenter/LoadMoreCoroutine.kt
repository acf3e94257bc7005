/*
 * Fetches the page after the current one and appends its items to the shown favourites. The page
 * counter advances only when the fetch succeeds with data.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.FavItem
import com.gartevio.guoxue.data.FavListData
import com.gartevio.guoxue.data.FavRepoListPageLambda
import com.gartevio.guoxue.data.SafeApiCaller

/**
 * 加载更多:拉下一页附加（不覆盖）。
 */
private suspend fun loadMore(
    page: MutableState<Int>,
    favs: MutableState<List<FavItem>>,
    loadingMore: MutableState<Boolean>,
) {
    val nextPage = page.value + 1
    val pageRes = SafeApiCaller.safeCall(FavRepoListPageLambda(nextPage, null))
    if (pageRes.isSuccess && pageRes.data != null) {
        favs.value = favs.value + (pageRes.data as FavListData).list
        // Advancing only here means a failed fetch leaves the page unchanged, so the next call
        // retries that page.
        page.value = nextPage
    }
    loadingMore.value = false
}
