/*
 * Runs product searches from a text field, history chips and sort chips. All of them go through
 * search(kw, p), which trims the keyword, fetches a page of 20 and either replaces or extends the
 * list. A sequence number lets only the latest search write results. After every finished search,
 * the keyword, sort, items and page counters are stored in ShopSession.searchRestore. When the
 * screen is composed again, the remembered states are seeded from that snapshot.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.launch

/** 商城搜索：关键词、历史记录、排序与分页；离开时的结果存入 ShopSession.searchRestore，返回时复原。 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ShopSearchScreen(nav: NavActions) {
    val context = LocalContext.current
    val repo = remember { ShopRepository() }
    val scope = rememberCoroutineScope()
    // Read once. Every state below takes its starting value from it, so returning to the screen
    // shows the last list without a new request.
    val restore = remember { ShopSession.searchRestore }
    var input by remember { mutableStateOf(restore?.keyword ?: "") }
    var keyword by remember { mutableStateOf(restore?.keyword ?: "") }
    var sortIdx by remember { mutableIntStateOf(restore?.sortIdx ?: 0) }
    val items = remember { mutableStateListOf<ShopProductCard>().apply { restore?.let { addAll(it.items) } } }
    var page by remember { mutableIntStateOf(restore?.page ?: 1) }
    var totalPage by remember { mutableIntStateOf(restore?.totalPage ?: 1) }
    var searching by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    // Incremented by each search; a coroutine whose captured number no longer matches drops its
    // response.
    var searchSeq by remember { mutableIntStateOf(0) }
    var loadingMore by remember { mutableStateOf(false) }
    // Starts as an empty list until the first keyword list arrives from ShopSearchHistory.
    val history by remember { ShopSearchHistory.observeKeywords() }.collectAsState(initial = emptyList())

    fun search(kw: String, p: Int) {
        val k = kw.trim()
        // Blank input only shows a toast; keyword and the list stay as they were.
        if (k.isEmpty()) {
            showToast(context, "请输入搜索内容")
            return
        }
        // Prevents a second page request while one is pending; a new first-page search is never
        // blocked here.
        if (p > 1 && loadingMore) return
        // keyword becomes non-empty here, which switches the screen from history to results.
        keyword = k
        input = k
        searchSeq += 1
        val seq = searchSeq
        loadingMore = p > 1
        scope.launch {
            // Only a first-page search shows the spinner and is saved to history.
            if (p == 1) {
                searching = true
                ShopSearchHistory.saveKeyword(k)
            }
            // sortIdx is read when the coroutine runs, so a sort chip that sets it before calling
            // search gets its new sort.
            val r = repo.call { repo.searchProducts(k, getSorts()[sortIdx].second, p, 20) }
            // Example: searching 茶 then 书 quickly gives seq 1 and 2. If 茶 returns last, 1 ≠ 2 and
            // its result is discarded, leaving the 书 search to clear the spinner.
            if (seq != searchSeq) return@launch
            val d = r.data
            if (r.isSuccess && d != null) {
                // Page 1 replaces the list and later pages append to it; page and totalPage come
                // from the response.
                if (p == 1) items.clear()
                items.addAll(d.list)
                page = d.page
                totalPage = d.totalPage
                error = null
            } else if (p == 1) {
                items.clear()
                error = r.message.ifBlank { "搜索失败" }
            }
            searching = false
            loadingMore = false
            // Saved after every search that reaches this point, failed ones included, so the
            // snapshot holds whatever the list now shows.
            ShopSession.searchRestore = ShopSearchSnapshot(k, sortIdx, items.toList(), page, totalPage)
        }
    }

    Column(Modifier.fillMaxSize().background(ShopColors.bg)) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("‹", Modifier.clickable { nav.pop() }.padding(12.dp, 0.dp), color = ShopColors.ink, fontSize = 34.sp)
            OutlinedTextField(
                value = input,
                onValueChange = { input = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text("搜好物…") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { search(input, 1) })
            )
            Text(
                "搜索",
                Modifier.clickable { search(input, 1) }.padding(12.dp),
                color = ShopColors.red,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // With no searched keyword, only history is shown; typing alone does not leave this state.
        if (keyword.isEmpty()) {
            if (history.isNotEmpty()) {
                Row(Modifier.fillMaxWidth().padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("搜索历史", Modifier.weight(1f), color = ShopColors.ink, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    // Clearing goes through ShopSearchHistory; this screen shows whatever list the
                    // observed flow emits.
                    Text("清空", Modifier.clickable { scope.launch { ShopSearchHistory.clearHistory() } }, color = ShopColors.ink3, fontSize = 13.sp)
                }
                // Tapping a history chip runs a first-page search with that keyword, which also
                // puts it into the input field.
                FlowRow(
                    Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) { HistoryChipsContent(history) { search(it, 1) }(this) }
            }
        } else {
            Row(
                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(16.dp, 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Changing the sort restarts from page 1 with the keyword last searched, not the
                // text currently typed.
                getSorts().forEachIndexed { i, s -> ShopChip(s.first, sortIdx == i) { sortIdx = i; search(keyword, 1) } }
            }
            when {
                // searching outranks error, and error outranks an empty list.
                searching -> CenteredBox { ShopComposables.searchingLabel() }
                error != null -> EmptyHint(error ?: "")
                items.isEmpty() -> EmptyHint("没有找到「$keyword」相关的商品")
                else -> LazyColumn(Modifier.fillMaxSize()) {
                    items(items, key = { it.id }) { p -> ProductCard(p) { openProduct(nav, p) } }
                    if (page < totalPage) {
                        // Pages are loaded by tapping. The loadingMore guard in search drops taps
                        // while a page request is in flight.
                        item { Text("加载更多", Modifier.fillMaxWidth().clickable { search(keyword, page + 1) }.padding(16.dp), color = ShopColors.ink3, fontSize = 13.sp) }
                    } else {
                        item(content = ShopComposables.endFooter)
                    }
                }
            }
        }
    }
}
