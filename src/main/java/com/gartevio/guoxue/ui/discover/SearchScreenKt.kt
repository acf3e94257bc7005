/*
 * Renders the course search screen: a search bar, a panel of saved history and hot words before
 * any search, and a paged result list after one. The keyboard's search action, the search text
 * button and the history and hot-word chips all call performSearch, which saves the keyword, loads
 * page one through doSearch and then fetches a cross-category overview. A scroll watcher asks
 * doSearch for the next page near the end of the list. A shared request counter lets only the
 * newest response write state. All state lives in remembered Compose values inside SearchScreen;
 * on non-phone layouts that state and its callbacks go to SearchWideLayout instead of the phone UI
 * below.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.data.CourseSearchParams
import com.gartevio.guoxue.data.SearchAllContinuation
import com.gartevio.guoxue.data.SearchAllData
import com.gartevio.guoxue.data.SearchHistoryStore
import com.gartevio.guoxue.data.SearchRepo
import com.gartevio.guoxue.data.hotwords
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchScreen(nav: NavActions) {
    // keyword is the live text in the field, while lastKeyword holds the trimmed term of the last
    // search; paging and the empty message use lastKeyword, so editing the field after a search
    // leaves the loaded results as they are.
    var keyword by remember { mutableStateOf("") }
    var history by remember { mutableStateOf<List<String>>(emptyList()) }
    var hotwords by remember { mutableStateOf<List<String>>(emptyList()) }
    var allResult by remember { mutableStateOf<SearchAllData?>(null) }
    // The tab index is kept as an explicit state holder so the same object can be passed to
    // ResultTabsItem, while the delegated resultTab reads and writes it here; performSearch resets
    // it to 0.
    val resultTabState = remember { mutableStateOf(0) }
    var resultTab by resultTabState
    // searched switches the phone layout from the history and hot-word panel to results;
    // performSearch sets it, and nothing here sets it back to false.
    var searched by remember { mutableStateOf(false) }
    var items by remember { mutableStateOf<List<CourseListItem>>(emptyList()) }
    var total by remember { mutableStateOf(0) }
    // page is the last page loaded successfully, starting at 1; a load-more asks for page + 1.
    var page by remember { mutableStateOf(1) }
    // loading covers a fresh first-page search, loadingMore a next-page load, and endReached
    // blocks further page loads; the scroll watcher checks all three before calling doSearch.
    var loading by remember { mutableStateOf(false) }
    var loadingMore by remember { mutableStateOf(false) }
    var endReached by remember { mutableStateOf(false) }
    var lastKeyword by remember { mutableStateOf("") }
    var previewItem by remember { mutableStateOf<CourseListItem?>(null) }
    var recommend by remember { mutableStateOf<List<CourseListItem>>(emptyList()) }
    var recommendLoading by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    // Each doSearch call takes the next number from this counter, and a response is applied only
    // if no later call has taken one since, so starting a new search mid-load discards the older
    // page.
    val requestSeq = remember { AtomicInteger(0) }

    // Loads one page of results; responses of superseded requests are dropped.
    suspend fun doSearch(query: String, resetPage: Boolean) {
        val seq = requestSeq.incrementAndGet()
        // A reset clears paging state and any pending load-more flag so the new query starts from
        // a clean list.
        if (resetPage) {
            loading = true
            loadingMore = false
            page = 1
            endReached = false
        } else {
            // A load-more is ignored while another one is running or once the list is known to be
            // complete.
            if (loadingMore || endReached) return
            loadingMore = true
        }
        // Example: after page 3 has loaded, a load-more requests page 4; a reset always requests
        // page 1.
        val requestPage = if (resetPage) 1 else page + 1
        val res = CourseRepo.searchCourse(CourseSearchParams(query, requestPage, null))
        // On a stale response the flags are left alone, because the newer request set them and
        // clears them itself when it finishes.
        if (seq != requestSeq.get()) return
        if (res.isSuccess) {
            val list = res.data?.list ?: emptyList()
            items = if (resetPage) {
                list
            } else {
                // Appended pages are filtered by id against what is already shown; with existing
                // ids {1, 2, 3} and a new page [3, 4], only 4 is added.
                val existing = items.map { it.id }.toHashSet()
                items + list.filter { it.id !in existing }
            }
            // When the response carries no data the previous total is kept.
            total = res.data?.total ?: total
            page = requestPage
            // Example: with a total of 25 and pages of 10, after page 3 items holds 25, 25 >= 25,
            // and paging stops; an empty page also stops paging even if the total promised more.
            endReached = list.isEmpty() || items.size >= total
        } else if (resetPage) {
            // A failed first page reads as no results and blocks paging.
            items = emptyList()
            total = 0
            endReached = true
        } else {
            // A failed later page leaves page unchanged and endReached false, so scrolling near
            // the end again retries the same page number.
            endReached = false
        }
        // Both flags are cleared on every path that passes the stale check.
        loading = false
        loadingMore = false
    }

    // Blank or whitespace-only input is ignored; otherwise the term is trimmed, the tab, preview
    // and recommendations are reset, and the keyboard is hidden before loading starts.
    fun performSearch() {
        val k = keyword.trim()
        if (k.isEmpty()) return
        searched = true
        lastKeyword = k
        resultTab = 0
        keyboardController?.hide()
        previewItem = null
        recommend = emptyList()
        // Inside the coroutine the steps run in order: clear the old overview, save the keyword,
        // wait for the first page, then fetch the overview, so the overview always arrives after
        // the list.
        scope.launch {
            allResult = null
            SearchHistoryStore.saveKeyword(k)
            doSearch(k, true)
            // Only the result's data is used; when it carries none the overview stays null, and
            // with no items the empty state below treats that as nothing found.
            val overview = SearchRepo.safeCall { SearchAllContinuation(k)() }.data
            // The overview is stored only if no other search has changed lastKeyword in the
            // meantime, so a slow response for an older term cannot replace the current one; the
            // wide layout's callback that clears lastKeyword also drops a pending overview this
            // way.
            if (lastKeyword == k) allResult = overview
        }
    }

    // Recommendations load at most once while a list is held; a failed fetch leaves the list
    // empty, so a later call tries again.
    suspend fun loadRecommend() {
        if (recommend.isNotEmpty() || recommendLoading) return
        recommendLoading = true
        val res = CourseRepo.fetchCourse(null, "new", 1, false)
        if (res.isSuccess) {
            recommend = res.data?.list ?: emptyList()
        }
        recommendLoading = false
    }

    // Collects the saved history for as long as the screen is composed, so clearing or saving a
    // keyword updates the chips with no extra refresh.
    LaunchedEffect(Unit) {
        SearchHistoryStore.keywords().collect { history = it }
    }
    // The field is focused on entry; the Unit key runs this once per composition of the screen.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // Hot words are fetched once; on failure the list stays empty and the hot-word section is not
    // shown.
    LaunchedEffect(Unit) {
        val hotRes = SearchRepo.hotwords()
        if (hotRes.isSuccess) {
            hotRes.data?.let { hotwords = it.list }
        }
    }
    // Fires whenever the first visible index or the item count changes; doSearch runs inside the
    // collector, so the next check waits until that page finishes.
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex to listState.layoutInfo.totalItemsCount }
            .collect { (first, totalCount) ->
                if (!searched || loading || loadingMore || endReached || totalCount <= 0) return@collect
                // lastVisible is one past the last visible index; example: with 12 items, first
                // index 5 and 5 rows visible it is 10, and 10 >= 12 - 2 requests the next page.
                val lastVisible = first + listState.layoutInfo.visibleItemsInfo.size
                if (lastVisible >= totalCount - 2) {
                    doSearch(lastKeyword, false)
                }
            }
    }

    // Non-phone layouts get the same state as plain values plus setter and action lambdas, so
    // every change still flows through the state and functions above.
    if (LocalGxLayoutMode.current != LayoutMode.PHONE) {
        SearchWideLayout(
            nav,
            keyword,
            { keyword = it },
            history,
            hotwords,
            searched,
            allResult,
            resultTab,
            { resultTab = it },
            items,
            total,
            loading,
            loadingMore,
            endReached,
            lastKeyword,
            previewItem,
            { previewItem = it },
            recommend,
            recommendLoading,
            focusRequester,
            { scope.launch { SearchHistoryStore.clearHistory() } },
            { term ->
                keyword = term
                // Writing keyword and then calling performSearch in the same callback works
                // because the state write is visible to performSearch's read of keyword right
                // away.
                performSearch()
            },
            { keyword = "" },
            { performSearch() },
            { handleDiscoverBackTab(nav) },
            { scope.launch { doSearch(lastKeyword, false) } },
            { loadRecommend() },
            { lastKeyword = "" },
        )
        // Returning here keeps the phone UI below from also being composed.
        return
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(AppColors.Background),
    ) {
        Column(Modifier.background(AppColors.Surface)) {
            Row(
                Modifier.padding(start = 14.dp, top = 6.dp, end = 14.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Tapping the back glyph goes through handleDiscoverBackTab, the same call the
                // wide layout uses for back.
                Text(
                    "\u2039",
                    Modifier
                        .clickable { handleDiscoverBackTab(nav) }
                        .padding(horizontal = 2.dp),
                    color = AppColors.Ink,
                    fontSize = 24.sp,
                )
                Row(
                    Modifier
                        .weight(1f)
                        .height(38.dp)
                        .clip(RoundedCornerShape(19.dp))
                        .background(Color(0xFFFDF1EF))
                        .border(1.dp, Color(0xFFE0C3BD), RoundedCornerShape(19.dp))
                        .padding(horizontal = 14.dp),
                    horizontalArrangement = Arrangement.spacedBy(9.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painterResource(R.drawable.ic_search),
                        "\u641c\u7d22",
                        Modifier
                            .height(16.dp)
                            .width(16.dp),
                        tint = AppColors.Primary,
                    )
                    // The Box stacks the placeholder text under the field; it is shown only while
                    // keyword is empty.
                    Box(Modifier.weight(1f)) {
                        if (keyword.isEmpty()) {
                            Text(
                                "\u641c\u8bfe\u7a0b \u00b7 \u641c\u8001\u5e08",
                                color = AppColors.TextWeak,
                                fontSize = 13.sp,
                            )
                        }
                        // The Search IME action together with onSearch makes the keyboard key run
                        // performSearch; the focusRequester lets the entry effect focus this
                        // field.
                        BasicTextField(
                            value = keyword,
                            onValueChange = { keyword = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusRequester(focusRequester),
                            textStyle = TextStyle(color = AppColors.Ink, fontSize = 13.sp),
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                            keyboardActions = KeyboardActions(onSearch = { performSearch() }),
                            singleLine = true,
                            cursorBrush = SolidColor(AppColors.Primary),
                        )
                    }
                    // The clear button appears only while there is text, and it empties the field
                    // without touching the loaded results.
                    if (keyword.isNotEmpty()) {
                        Box(
                            Modifier
                                .height(16.dp)
                                .width(16.dp)
                                .clip(CircleShape)
                                .background(Color(0xFFD8CFBD))
                                .clickable { keyword = "" },
                            contentAlignment = Alignment.Center,
                        ) {
                            Text("\u00d7", color = Color.White, fontSize = 11.sp)
                        }
                    }
                }
                Text(
                    "\u641c\u7d22",
                    Modifier.clickable { performSearch() },
                    color = AppColors.Primary,
                    fontSize = 13.sp,
                )
            }
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(AppColors.Line),
            )
        }
        // Before the first search the panel shows history, or a placeholder when there is none,
        // followed by hot words.
        if (!searched) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(AppColors.Surface)
                    .padding(horizontal = 18.dp, vertical = 12.dp),
            ) {
                if (history.isNotEmpty()) {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(bottom = 10.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text("\u5386\u53f2\u641c\u7d22", color = AppColors.TextSecondary, fontSize = 11.5.sp)
                        // Clearing runs in the screen scope; the chips vanish once the history
                        // flow sends the new empty list.
                        Text(
                            "\u6e05\u7a7a",
                            Modifier.clickable { scope.launch { SearchHistoryStore.clearHistory() } },
                            color = AppColors.TextWeak,
                            fontSize = 11.sp,
                        )
                    }
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Each chip fills the field with its term and searches at once, which also
                        // moves it to the saved history.
                        history.forEach { term ->
                            Box(
                                Modifier
                                    .background(AppColors.Background, RoundedCornerShape(14.dp))
                                    .clickable {
                                        keyword = term
                                        performSearch()
                                    }
                                    .padding(horizontal = 12.dp, vertical = 6.dp),
                            ) {
                                Text(term, color = AppColors.InkSoft, fontSize = 12.sp)
                            }
                        }
                    }
                } else {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 30.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            "\u6682\u65e0\u641c\u7d22\u5386\u53f2",
                            color = AppColors.TextSecondary,
                            fontSize = 13.sp,
                        )
                    }
                }
                if (hotwords.isNotEmpty()) {
                    Text(
                        "\u5927\u5bb6\u5728\u641c",
                        Modifier.padding(top = 14.dp, bottom = 10.dp),
                        color = AppColors.TextSecondary,
                        fontSize = 11.5.sp,
                    )
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        hotwords.forEachIndexed { index, term ->
                            val chipShape = RoundedCornerShape(14.dp)
                            // The top hot word gets a highlighted chip.
                            val chipStyle = if (index == 0) {
                                Modifier
                                    .background(Color(0xFFFDF1EF))
                                    .border(1.dp, Color(0xFFE0C3BD), chipShape)
                            } else {
                                Modifier.border(1.dp, AppColors.Border, chipShape)
                            }
                            Box(
                                Modifier
                                    .clip(chipShape)
                                    .then(chipStyle)
                                    .clickable {
                                        keyword = term
                                        performSearch()
                                    }
                                    .padding(horizontal = 12.dp, vertical = 6.dp),
                            ) {
                                Text(
                                    term,
                                    color = if (index == 0) AppColors.Primary else AppColors.InkSoft,
                                    fontSize = 12.sp,
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // Copying allResult into a local value lets the null check below smart-cast it.
            val all = allResult
            // A spinner shows only while a first page loads into an empty list; during a reset
            // that still has old items, the old list stays on screen.
            if (loading && items.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = AppColors.Primary)
                }
            } else if (items.isEmpty() &&
                (all == null || all.courses.total == 0 && all.teachers.total == 0 && all.articles.total == 0 && all.goods.total == 0)
            ) {
                // The empty state needs no items and either no overview or zero totals in all four
                // categories; because && binds tighter than ||, one non-zero category total is
                // enough to show the list instead.
                Column(Modifier.fillMaxSize()) {
                    Column(
                        Modifier
                            .padding(horizontal = 18.dp, vertical = 16.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(AppColors.Surface)
                            .border(1.dp, Color(0xFFD8CFBD), RoundedCornerShape(16.dp))
                            .padding(horizontal = 20.dp, vertical = 22.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The message quotes lastKeyword, so later edits to the field do not
                        // change it.
                        Text(
                            "\u6ca1\u627e\u5230\u300c" + lastKeyword + "\u300d\u76f8\u5173\u5185\u5bb9",
                            color = AppColors.Ink,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = GxSerifFamily,
                        )
                        Text(
                            "\u6362\u4e2a\u66f4\u77ed\u7684\u8bcd\u8bd5\u8bd5",
                            color = AppColors.TextSecondary,
                            fontSize = 12.sp,
                        )
                    }
                }
            } else {
                // listState is the same state the scroll watcher observes, so scrolling this list
                // drives paging.
                LazyColumn(
                    Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(horizontal = 18.dp, vertical = 4.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // The tabs row gets the total and overview as new state holders plus the
                    // shared resultTabState, so a tab picked there writes back to resultTab.
                    item { ResultTabsItem(mutableStateOf(total), mutableStateOf(allResult), resultTabState)(this) }
                    // Result rows follow the tabs item and get the current tab, the items and both
                    // paging flags.
                    searchResultItems(nav, total, allResult, resultTab, items, loadingMore, endReached)
                }
            }
        }
    }
}
