/*
 * Renders a two-pane course browser: a list pane with a header, mode chips, optional category
 * filters and a list body, next to a content pane that shows the selected destination or an empty
 * hint. CourseScreen sizes the list pane from the screen width and hands every data value and
 * callback unchanged to ListPane, which chooses one body by checking the offline loading, error
 * and empty states before the online ones. CatalogList and OnlineList follow the same pattern: a
 * snapshotFlow over the lazy list layout asks for the next page when the last visible row is
 * within three of the end, and a pull-to-refresh box wraps a suspend refresh with a local
 * refreshing flag. Selection travels upward as NavDestination values through onSelect, and
 * HighlightContainer marks the row whose id matches the current selection. Loaded data and loading
 * flags all come from the caller; the only state kept here is scroll state and the refreshing
 * flags.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.data.Category
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.ui.classroom.CourseCard
import com.gartevio.guoxue.ui.common.CourseListCard
import com.gartevio.guoxue.ui.nav.EmptyHint
import com.gartevio.guoxue.ui.nav.GxRouteContent
import com.gartevio.guoxue.ui.nav.LayoutMetrics
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.NavItemRow
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.common.drawBehindGradient
import kotlinx.coroutines.launch

/** 线下课程目录列表：滑到底部附近自动加载更多，支持下拉刷新。 */
@Composable
fun CatalogList(
    catalog: List<com.gartevio.guoxue.data.ClassroomCatalogItem>,
    catalogTotal: Int,
    catalogLoadingMore: Boolean,
    selected: NavDestination?,
    onSelect: (NavDestination) -> Unit,
    onConsult: (com.gartevio.guoxue.data.ClassroomCatalogItem) -> Unit,
    onLoadMore: () -> Unit,
    onRefresh: suspend () -> Unit,
) {
    // The list state is also the LaunchedEffect key, so the paging watcher starts once per list
    // instance and is not restarted by recomposition.
    val listState = rememberLazyListState()
    // rememberUpdatedState lets the long-lived collector read the latest value without restarting
    // the effect. The value is false while a page is loading or once every item is loaded: 20 of
    // 45 loaded gives true, 45 of 45 gives false, and a total of 0 with an empty catalog gives 0 <
    // 0, which is false.
    val canLoadMore by rememberUpdatedState(!catalogLoadingMore && catalog.size < catalogTotal)
    // 滚动到列表末尾附近时触发加载下一页
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the computed Boolean changes, so onLoadMore is called when
        // nearEnd turns true, not on every scroll frame.
        snapshotFlow {
            val info = listState.layoutInfo
            // totalItemsCount includes the footer item. With 20 catalog rows there are 21 items,
            // so nearEnd becomes true once index 18 or later is visible. With nothing laid out,
            // last falls back to 0.
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: 0
            last >= info.totalItemsCount - 3
        }.collect { nearEnd -> if (nearEnd && canLoadMore) onLoadMore() }
    }

    // The refreshing flag is local to this list. It is set and cleared only around the caller's
    // suspend refresh.
    var refreshing by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = {
            scope.launch {
                // The flag is set inside the coroutine so the indicator stays visible for as long
                // as onRefresh suspends.
                refreshing = true
                try {
                    onRefresh()
                } finally {
                    // The finally block clears the indicator even if onRefresh throws or the
                    // coroutine is cancelled when this list leaves composition.
                    refreshing = false
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // LazyColumn keys must be unique, so two catalog entries with the same id would
            // fail at layout. The footer key below must also differ from every id.
            items(catalog, key = { it.id }) { item ->
                HighlightContainer(
                    selected = selected is NavDestination.ClassPublic &&
                        (selected as NavDestination.ClassPublic).id == item.id,
                ) {
                    // An entry with children opens a nested CatalogList destination for that
                    // entry, and a leaf opens ClassPublic by id. Highlighting above matches only
                    // ClassPublic, so a parent entry opened this way is not highlighted.
                    CourseCard(
                        item = item,
                        onConsult = { onConsult(item) },
                        onClick = { onSelect(if (item.children.isNotEmpty()) NavDestination.CatalogList(item) else NavDestination.ClassPublic(item.id)) },
                    )
                }
            }
            // The end state needs a positive total, so an empty total of 0 never shows the end
            // text. Because total is always passed as a non-null Int, the footer shows the count
            // text, for example "共 45 个" at 45 of 45, and never the fallback text.
            item(key = "catalog-footer") {
                LoadMoreFooter(
                    loadingMore = catalogLoadingMore,
                    endReached = catalog.size >= catalogTotal && catalogTotal > 0,
                    total = catalogTotal,
                )
            }
        }
    }
}

/**
 * Sizes the two panes from the current screen width and fills the list pane with ListPane, passing
 * every argument through unchanged.
 */
@Composable
fun CourseScreen(
    nav: com.gartevio.guoxue.ui.nav.NavActions,
    selected: NavDestination?,
    onSelect: (NavDestination) -> Unit,
    categories: List<Category>,
    mode: CourseMode,
    selectedCateId: Int,
    onModeChange: (CourseMode) -> Unit,
    onCateChange: (Int) -> Unit,
    items: List<CourseListItem>,
    initialLoading: Boolean,
    onlineError: String?,
    endReached: Boolean,
    loadingMore: Boolean,
    onLoadMoreOnline: () -> Unit,
    onRefreshOnline: suspend () -> Unit,
    catalog: List<ClassroomCatalogItem>,
    catalogLoading: Boolean,
    catalogError: String?,
    catalogTotal: Int,
    catalogLoadingMore: Boolean,
    onLoadMoreCatalog: () -> Unit,
    onRefreshCatalog: suspend () -> Unit,
    onConsult: (ClassroomCatalogItem) -> Unit,
) {
    // LocalConfiguration is read during composition, so a change in screen width recomposes this
    // screen and recomputes the metrics.
    val metrics = LayoutMetrics.fromWidth(LocalConfiguration.current.screenWidthDp)
    // NavItemRow takes the list pane width as a Float, so metrics.list is converted here.
    NavItemRow(
        listPaneWidthCenterOrEnd = metrics.list.toFloat(),
        listPane = {
            ListPane(
                nav = nav, selected = selected, onSelect = onSelect,
                categories = categories, mode = mode, selectedCateId = selectedCateId,
                onModeChange = onModeChange, onCateChange = onCateChange,
                items = items, initialLoading = initialLoading, onlineError = onlineError,
                endReached = endReached, loadingMore = loadingMore,
                onLoadMoreOnline = onLoadMoreOnline, onRefreshOnline = onRefreshOnline,
                catalog = catalog, catalogLoading = catalogLoading, catalogError = catalogError,
                catalogTotal = catalogTotal, catalogLoadingMore = catalogLoadingMore,
                onLoadMoreCatalog = onLoadMoreCatalog, onRefreshCatalog = onRefreshCatalog,
                onConsult = onConsult,
            )
        },
        // 只有选中了条目才显示右侧详情
        contentPane = {
            if (selected != null) GxRouteContent(selected, nav) else EmptyHint()
        },
    )
}

/**
 * Fills the available space and centres a single line of secondary text. Used for the empty-list
 * states.
 */
@Composable
fun TipText(text: String) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(text = text, color = AppColors.TextSecondary, fontSize = 13.sp)
    }
}

/**
 * Shows an error message with a round retry button. Each tap launches onRetry in a coroutine scope
 * tied to this panel's composition.
 */
@Composable
fun RetryPanel(message: String, onRetry: suspend () -> Unit) {
    val scope = rememberCoroutineScope()
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = message, color = AppColors.TextWeak, fontSize = 12.5.sp)
            Spacer(Modifier.height(12.dp))
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .border(1.dp, AppColors.Primary, CircleShape)
                    .clickable { scope.launch { onRetry() } }
                    .padding(horizontal = 18.dp, vertical = 8.dp),
            ) {
                Text(
                    text = "重试",
                    color = AppColors.Primary,
                    fontSize = 12.5.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

/**
 * Stacks the header, the mode and category tabs, a 1dp divider and the body. The body is the only
 * part that changes with mode and loading state.
 */
@Composable
fun ListPane(
    nav: com.gartevio.guoxue.ui.nav.NavActions,
    selected: NavDestination?,
    onSelect: (NavDestination) -> Unit,
    categories: List<Category>,
    mode: CourseMode,
    selectedCateId: Int,
    onModeChange: (CourseMode) -> Unit,
    onCateChange: (Int) -> Unit,
    items: List<CourseListItem>,
    initialLoading: Boolean,
    onlineError: String?,
    endReached: Boolean,
    loadingMore: Boolean,
    onLoadMoreOnline: () -> Unit,
    onRefreshOnline: suspend () -> Unit,
    catalog: List<ClassroomCatalogItem>,
    catalogLoading: Boolean,
    catalogError: String?,
    catalogTotal: Int,
    catalogLoadingMore: Boolean,
    onLoadMoreCatalog: () -> Unit,
    onRefreshCatalog: suspend () -> Unit,
    onConsult: (ClassroomCatalogItem) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().background(AppColors.Surface)) {
        ListHeader(nav = nav)
        CategoryTabs(
            categories = categories, mode = mode, selectedCateId = selectedCateId,
            onModeChange = onModeChange, onCateChange = onCateChange,
        )
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFECDCC8)),
        )
        // weight(1f) gives the body all the height left under the header and tabs, so each
        // branch's fillMaxSize fills only that area.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // Branch order matters. Offline checks come first, and in each mode loading beats
            // error, which beats empty. Loading and error replace the list only while it is empty,
            // so a non-empty list stays on screen during a refresh or after a failed page load.
            // For example, offline mode with catalogLoading true and no entries shows the spinner,
            // and the same mode with an error and no entries shows the retry panel.
            when {
                mode == CourseMode.Offline && catalogLoading && catalog.isEmpty() ->
                    LoadingIndicator()
                mode == CourseMode.Offline && catalogError != null && catalog.isEmpty() ->
                    RetryPanel(catalogError) { onRefreshCatalog() }
                mode == CourseMode.Offline && catalog.isEmpty() ->
                    TipText("暂无线下课程")
                // Offline mode with entries always ends here, so the online branches below run
                // only for the other modes.
                mode == CourseMode.Offline ->
                    CatalogList(
                        catalog = catalog, catalogTotal = catalogTotal,
                        catalogLoadingMore = catalogLoadingMore,
                        selected = selected, onSelect = onSelect,
                        onConsult = onConsult,
                        onLoadMore = onLoadMoreCatalog,
                        onRefresh = onRefreshCatalog,
                    )
                // The online checks use initialLoading, onlineError and items in place of the
                // catalog values, in the same loading, error, empty order.
                initialLoading && items.isEmpty() ->
                    LoadingIndicator()
                onlineError != null && items.isEmpty() ->
                    RetryPanel(onlineError) { onRefreshOnline() }
                items.isEmpty() ->
                    TipText("暂无课程")
                else ->
                    OnlineList(
                        items = items, loadingMore = loadingMore, endReached = endReached,
                        selected = selected, onSelect = onSelect,
                        onLoadMore = onLoadMoreOnline,
                        onRefresh = onRefreshOnline,
                    )
            }
        }
    }
}

/**
 * Full-size centred spinner shown while a list's first page is loading and the list is still
 * empty.
 */
@Composable
fun LoadingIndicator() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = AppColors.Primary)
    }
}

/**
 * Works like CatalogList, but paging stops on the caller's endReached flag instead of comparing a
 * loaded count with a total.
 */
@Composable
fun OnlineList(
    items: List<CourseListItem>,
    endReached: Boolean,
    loadingMore: Boolean,
    selected: NavDestination?,
    onSelect: (NavDestination) -> Unit,
    onLoadMore: () -> Unit,
    onRefresh: suspend () -> Unit,
) {
    val listState = rememberLazyListState()
    // Stays false while a page is loading or after the caller reports the end. It is read through
    // rememberUpdatedState so the collector below sees changes without restarting.
    val canLoadMore by rememberUpdatedState(!loadingMore && !endReached)
    // 滚动到列表末尾附近时触发加载下一页
    LaunchedEffect(listState) {
        // Uses the same near-end rule as the catalog list: the last visible index is at least the
        // item count, footer included, minus 3.
        snapshotFlow {
            val info = listState.layoutInfo
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: 0
            last >= info.totalItemsCount - 3
        }.collect { nearEnd -> if (nearEnd && canLoadMore) onLoadMore() }
    }

    var refreshing by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = {
            scope.launch {
                refreshing = true
                try {
                    onRefresh()
                } finally {
                    refreshing = false
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Row keys are the course ids. They must be unique and must differ from the
            // "online-footer" key, or the lazy layout fails.
            items(items, key = { it.id }) { item ->
                HighlightContainer(
                    selected = selected is NavDestination.CourseDetail &&
                        (selected as NavDestination.CourseDetail).id == item.id.toString(),
                ) {
                    // The numeric id is turned into a String for CourseDetail. The highlight check
                    // above compares the same String form.
                    CourseListCard(item) { onSelect(NavDestination.CourseDetail(item.id.toString())) }
                }
            }
            // The end text shows how many items are loaded now, because items.size is passed as
            // the total.
            item(key = "online-footer") {
                LoadMoreFooter(
                    loadingMore = loadingMore,
                    endReached = endReached,
                    total = items.size,
                )
            }
        }
    }
}

/**
 * Mode chips are always shown. The scrolling subject row is shown only for modes other than
 * Offline.
 */
@Composable
fun CategoryTabs(
    categories: List<Category>,
    mode: CourseMode,
    selectedCateId: Int,
    onModeChange: (CourseMode) -> Unit,
    onCateChange: (Int) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.Surface)
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Builds one chip per CourseMode entry in declaration order, and the chip whose entry
            // equals mode is shown as selected.
            CourseMode.entries.forEach { entry ->
                ModeChip(
                    text = entry.label,
                    selected = mode == entry,
                    onClick = { onModeChange(entry) },
                )
            }
        }
        // 线下课程不按学科筛选
        if (mode != CourseMode.Offline) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // Category id 0 stands for all subjects. A category whose own id was 0 would be
                // highlighted together with this entry.
                CategoryText(
                    text = "全部学科",
                    selected = selectedCateId == 0,
                    onClick = { onCateChange(0) },
                )
                // Each category reports its id through onCateChange. The caller decides what to
                // load, and this row only reflects selectedCateId.
                categories.forEach { category ->
                    CategoryText(
                        text = category.name,
                        selected = selectedCateId == category.id,
                        onClick = { onCateChange(category.id) },
                    )
                }
            }
        }
    }
}

/**
 * A gradient header with a back button that calls nav.pop and a search bar that pushes the Search
 * destination.
 */
@Composable
fun ListHeader(nav: NavActions) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehindGradient(
                135f,
                0f to Color(0xFF8F2C22),
                0.7f to AppColors.Primary,
                1f to Color(0xFFA83228),
            )
            .padding(start = 20.dp, top = 18.dp, end = 20.dp, bottom = 16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The 20dp box is both the icon size and the whole tap target.
            Box(modifier = Modifier.size(20.dp).clickable { nav.pop() }) {
                Icon(
                    painter = painterResource(R.drawable.ic_nav_back),
                    contentDescription = "返回",
                    modifier = Modifier.fillMaxSize(),
                    tint = Color.White,
                )
            }
            Spacer(Modifier.width(10.dp))
            Text(
                text = "课程",
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = GxSerifFamily,
            )
        }
        Spacer(Modifier.height(14.dp))
        // A height of 37dp with a corner radius of 18.5dp, half the height, gives a pill shape.
        // The border uses the same shape so it follows the clipped outline.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(37.dp)
                .clip(RoundedCornerShape(18.5.dp))
                .background(Color.White.copy(alpha = 0.16f))
                .border(1.dp, Color.White.copy(alpha = 0.3f), RoundedCornerShape(18.5.dp))
                .clickable { nav.push(NavDestination.Search) }
                .padding(horizontal = 15.dp),
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_search_thin),
                contentDescription = "搜索",
                modifier = Modifier.size(15.dp),
                tint = Color.White.copy(alpha = 0.78f),
            )
            Text(
                text = "搜课程",
                color = Color.White.copy(alpha = 0.72f),
                fontSize = 13.sp,
            )
        }
    }
}

/**
 * clip comes before background and clickable, so the fill and the ripple both follow the circle
 * shape. Only unselected chips get a border.
 */
@Composable
fun ModeChip(text: String, selected: Boolean, onClick: () -> Unit) {
    val shape = CircleShape
    Box(
        modifier = Modifier
            .height(31.dp)
            .clip(shape)
            .background(if (selected) AppColors.Primary else AppColors.Surface)
            .then(if (!selected) Modifier.border(1.dp, Color(0xFFE6DDCC), shape) else Modifier)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = if (selected) Color.White else AppColors.Ink,
            fontSize = 12.5.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
        )
    }
}

/**
 * Selection changes only colour and weight. The text has no padding, so the tap target is the text
 * bounds.
 */
@Composable
fun CategoryText(text: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier.clickable(onClick = onClick),
        color = if (selected) AppColors.Primary else AppColors.TextSecondary,
        fontSize = 12.5.sp,
        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
    )
}

/** 列表底部：加载中显示转圈，到底后显示总数或“没有更多了”。 */
@Composable
fun LoadMoreFooter(loadingMore: Boolean, endReached: Boolean, total: Int?) {
    // loadingMore is checked before endReached, so the spinner wins if both are true. If neither
    // is true, an empty padded box remains, so the footer item still takes space at the end of the
    // list.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        if (loadingMore) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = AppColors.Primary)
        } else if (endReached) {
            Text(
                text = total?.let { "共 $it 个" } ?: "没有更多了",
                color = AppColors.TextSecondary,
                fontSize = 12.sp,
            )
        }
    }
}

/** 选中的条目加阴影和主色描边。 */
@Composable
fun HighlightContainer(selected: Boolean, content: @Composable () -> Unit) {
    // Selected rows get a shadow and then a 2dp border with the same 14dp corners. Unselected rows
    // get plain Modifiers, so the box adds no styling around the content.
    val shadowModifier = if (selected) {
        Modifier.shadow(
            elevation = 10.dp,
            shape = RoundedCornerShape(14.dp),
            ambientColor = Color(0x593C2D1E),
            spotColor = Color(0x593C2D1E),
        )
    } else {
        Modifier
    }
    val borderModifier = if (selected) {
        Modifier.border(2.dp, AppColors.Primary, RoundedCornerShape(14.dp))
    } else {
        Modifier
    }
    Box(modifier = shadowModifier.then(borderModifier)) {
        content()
    }
}
