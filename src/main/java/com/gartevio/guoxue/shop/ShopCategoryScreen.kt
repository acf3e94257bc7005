/*
 * Renders a category's product list with sub-category and sort chips. It also defines the chip,
 * sort table and product-opening helper that the search screen uses as well. Every filter change
 * calls load(1), and reaching the list footer calls load with the next page. Each call launches
 * ShopCategoryLoadPage, which is handed all of the screen's state holders; the screen itself only
 * reads loading, error, items and the page counters to pick what to show.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import kotlinx.coroutines.launch

/** 排序选项：显示名 to 接口 sort 参数。 */
fun getSorts(): List<Pair<String, String>> =
    listOf("综合" to "default", "销量" to "sales", "价格从低到高" to "price_asc", "价格从高到低" to "price_desc")

/** 选项小标签，选中时高亮。 */
@Composable
fun ShopChip(text: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        text,
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(if (selected) ShopColors.redBg else ShopColors.surface2)
            .clickable { onClick() }
            .padding(12.dp, 6.dp),
        color = if (selected) ShopColors.red else ShopColors.ink2,
        fontSize = 13.sp,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
    )
}

/** 打开商品详情：记下所点卡片。 */
fun openProduct(nav: NavActions, p: ShopProductCard) {
    // productId and productBrief must be set before push, because the product page takes them from
    // ShopSession.
    ShopSession.productId = p.id
    ShopSession.productBrief = p
    nav.push(NavDestination.ShopProduct)
}

/** 全部分类：ShopSession.catId 的商品，按子分类与排序筛选，滚动到底加载下一页。 */
@Composable
fun ShopCategoryScreen(nav: NavActions) {
    val context = LocalContext.current
    val repo = remember { ShopRepository() }
    val scope = rememberCoroutineScope()
    // Read once on first composition; a later change of ShopSession.catId does not affect this
    // screen instance.
    val catId = remember { ShopSession.catId }
    val items = remember { mutableStateListOf<ShopProductCard>() }
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf(false) }
    val loadingMore = remember { mutableStateOf(false) }
    val subId = remember { mutableStateOf<Int?>(null) }
    // Holds an index into getSorts(), not the sort string itself.
    val sortIdx = remember { mutableIntStateOf(0) }
    val subs = remember { mutableStateOf<List<ShopSub>>(emptyList()) }
    // page and totalPage both start at 1, so the end footer is shown until a load reports a larger
    // totalPage.
    val page = remember { mutableIntStateOf(1) }
    val totalPage = remember { mutableIntStateOf(1) }
    // Each call starts a new coroutine and does not cancel earlier ones. The page number p and the
    // current subId and sortIdx holders are passed on to ShopCategoryLoadPage.
    fun load(p: Int) {
        scope.launch {
            ShopCategoryLoadPage(p, repo, catId, items, loading, error, loadingMore, subId, sortIdx, subs, page, totalPage)(this)
        }
    }
    LaunchedEffect(Unit) { load(1) }

    Column(Modifier.fillMaxSize().background(ShopColors.bg)) {
        TopBar(nav, context, false, true)
        // The name comes from the cached home data. If that data is null or has no category with
        // this id, 全部分类 is shown.
        val name = ShopSession.homeData?.categories?.firstOrNull { it.id == catId }?.name ?: "全部分类"
        Text(name, Modifier.padding(16.dp, 4.dp), color = ShopColors.ink, fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = V4SerifFamily)
        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(16.dp, 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each chip sets the filter first and then reloads from page 1, so the new value is
            // already in state when the load starts.
            ShopChip("全部", subId.value == null) { subId.value = null; load(1) }
            for (s in subs.value) ShopChip(s.name, subId.value == s.id) { subId.value = s.id; load(1) }
        }
        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(16.dp, 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Chips follow getSorts() order; a tap stores the index and reloads page 1.
            getSorts().forEachIndexed { i, s -> ShopChip(s.first, sortIdx.intValue == i) { sortIdx.intValue = i; load(1) } }
        }
        when {
            // The spinner and the error state take precedence over the item list.
            loading.value -> CenteredBox { CircularProgressIndicator(color = ShopColors.red) }
            error.value -> ErrorState(onRetry = { load(1) })
            items.isEmpty() -> EmptyHint("暂无商品")
            else -> LazyColumn(Modifier.fillMaxSize()) {
                items(items, key = { it.id }) { p -> ProductCard(p) { openProduct(nav, p) } }
                // While more pages remain, a loading footer is shown; on the last page an end
                // footer is shown instead.
                if (page.intValue < totalPage.intValue) {
                    item {
                        // Reaching the footer asks for the next page once per page number.
                        LaunchedEffect(page.intValue) { if (!loadingMore.value) load(page.intValue + 1) }
                        ShopComposables.loadingFooter(this)
                    }
                } else {
                    item(content = ShopComposables.endFooter)
                }
            }
        }
    }
}
