/*
 * Shows a product's reviews as a paged list filtered by a tab from COMMENT_TABS. A local load
 * coroutine fetches pages of ten through MallRepository and writes the results into remembered
 * state: list, summary, page, total and the loading and error flags. The layout only reads that
 * state. Changing the tab reloads page 1 through a LaunchedEffect, and a scroll observer asks for
 * the following pages. The loading flags stop requests from overlapping.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.launch

/**
 * Each pair maps a tab label to the filter key sent to the API, and a pair's index is the value
 * stored in tab.
 */
val COMMENT_TABS = listOf("全部" to "all", "好评" to "good", "差评" to "bad")

@Composable
fun GoodCommentsScreen(nav: NavActions) {
    val repo = remember { MallRepository() }
    val scope = rememberCoroutineScope(); val productId = ShopSession.productId
    var tab by remember { mutableIntStateOf(0) }
    val list = remember { SnapshotStateList<GoodComment>() }
    var summary by remember { mutableStateOf(GoodCommentsSummary(0)) }
    // page is the last page that loaded successfully, and total is the server's count for the
    // current tab; comparing total with list.size decides whether more pages exist.
    var page by remember { mutableIntStateOf(1) }; var total by remember { mutableIntStateOf(0) }
    // loading starts true so the spinner shows before the first response arrives.
    var loading by remember { mutableStateOf(true) }; var error by remember { mutableStateOf(false) }; var loadingMore by remember { mutableStateOf(false) }

    // Loads one page of the selected tab; page 1 replaces the list, later pages are appended
    fun load(pageNo: Int) = scope.launch {
        if (pageNo == 1) loading = true else loadingMore = true
        // The tab is captured before the suspending call, so a response for a tab the user has
        // since left is dropped at the next check; the newer request then clears the flags.
        val reqTab = tab
        val r = repo.call { repo.api.goodComments(productId, pageNo, 10, COMMENT_TABS[reqTab].second) }
        if (reqTab != tab) return@launch
        val d = r.data
        if (r.isSuccess && d != null) {
            summary = d.summary
            // With total 25, pages 1 to 3 fill the list to 25 items, and paging stops because
            // list.size is no longer below total.
            page = pageNo; total = d.total; if (pageNo == 1) { list.clear(); list.addAll(d.list) } else list.addAll(d.list); error = false
        } else if (pageNo == 1) error = true
        // Both flags are cleared on success and on failure, so a failed later page can be retried
        // by scrolling again; only a failed page 1 sets error.
        loading = false; loadingMore = false
    }
    // load launches in the composition scope, not the effect's scope, so a tab change does not
    // cancel a request already in flight; the reqTab check covers that case.
    LaunchedEffect(tab) { load(1) }
    // Example: with 10 items loaded and total 25, a visible last index of 8 or more triggers page
    // 2.
    val listState = rememberLazyListState()
    // Requests the next page once the list is scrolled close to its end
    LaunchedEffect(listState) { snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }.collect { idx -> if (!loading && !loadingMore && list.size < total && idx >= list.size - 2 && list.isNotEmpty()) load(page + 1) } }

    Column(Modifier.fillMaxSize().background(ShopColors.bg)) {
        TitleBar("商品评价", nav)
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            // avgStar is shown with one decimal, so 4.36 displays as ★4.4.
            Text("★${"%.1f".format(summary.avgStar)}", fontSize = 18.sp, fontWeight = FontWeight.Bold, color = Color(0xFFF5A623))
            Text("共 ${summary.count} 条评价", Modifier.padding(start = 12.dp), fontSize = 13.sp, color = ShopColors.ink2)
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            COMMENT_TABS.forEachIndexed { i, (name, _) ->
                val count = when (name) {
                    "全部" -> summary.count
                    "好评" -> summary.goodCount
                    else -> null
                }
                // A tab whose name matches neither case in the when shows only its label, with no
                // count.
                val chipLabel = if (count == null) name else "$name $count"
                // Setting tab restarts the LaunchedEffect keyed on it, which reloads page 1.
                Box(Modifier.padding(horizontal = 6.dp, vertical = 8.dp).clickable { tab = i }) {
                    Text(chipLabel, fontSize = 14.sp, color = if (i == tab) ShopColors.red else ShopColors.ink2,
                        fontWeight = if (i == tab) FontWeight.Bold else FontWeight.Normal)
                }
            }
        }
        Box(Modifier.fillMaxWidth().height(1.dp).background(ShopColors.hair))
        // loading is checked first, so a retry from the error state shows the spinner until the
        // response arrives.
        when {
            loading -> CenteredBox { CircularProgressIndicator(color = ShopColors.red) }
            error -> ErrorState(onRetry = { load(1) })
            list.isEmpty() -> EmptyHint("暂无评价")
            else -> LazyColumn(Modifier.fillMaxSize(), state = listState, contentPadding = PaddingValues(horizontal = 16.dp)) {
                items(list) { r ->
                    ReviewItem(r)
                    Box(Modifier.fillMaxWidth().height(1.dp).background(ShopColors.hair))
                }
                // The footer appears only while a later page loads, and it sits after the review
                // rows.
                if (loadingMore) item(contentType = "footer") { EmptyHint("加载中…") }
            }
        }
    }
}
