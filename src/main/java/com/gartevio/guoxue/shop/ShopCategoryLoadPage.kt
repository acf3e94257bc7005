/*
 * Loads one page of a category's products into Compose state shared with the screen. Page 1 is a
 * fresh load: it raises loading, clears error, then replaces the items and the subcategory list.
 * Later pages raise loadingMore and append instead. The request takes the current subId, the sort
 * key picked by sortIdx from getSorts(), and a page size of 20.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

class ShopCategoryLoadPage(
    private val requestPage: Int,
    private val repo: ShopRepository,
    private val catId: Int,
    private val items: SnapshotStateList<ShopProductCard>,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<Boolean>,
    private val loadingMore: MutableState<Boolean>,
    private val subId: MutableState<Int?>,
    private val sortIdx: MutableIntState,
    private val subs: MutableState<List<ShopSub>>,
    private val page: MutableIntState,
    private val totalPage: MutableIntState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (requestPage == 1) {
            loading.value = true
            error.value = false
        } else {
            loadingMore.value = true
        }
        val resp = repo.call(
            ShopCategoryFetcher(
                repo, catId, subId.value, null,
                getSorts()[sortIdx.intValue].second, requestPage, 20
            )
        )
        if (resp.isSuccess && resp.data != null) {
            val d = resp.data!!
            if (requestPage == 1) {
                items.clear()
                subs.value = d.subs
            }
            items.addAll(d.list)
            // The page numbers come from the response rather than from requestPage, so the state
            // matches what the server returned.
            page.intValue = d.page
            totalPage.intValue = d.totalPage
        } else if (requestPage == 1) {
            error.value = true
        }
        loading.value = false
        loadingMore.value = false
    }
}
