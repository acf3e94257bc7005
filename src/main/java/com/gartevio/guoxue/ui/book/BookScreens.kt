/*
 * Three Compose screens make up the classical-book flow: a list filtered by category, a book
 * detail page with a shelf toggle and chapter index, and a chapter reader with previous/next
 * links. Each screen keeps its own remembered state and loads it in a LaunchedEffect keyed on the
 * values it depends on, so a changed key reruns the load. Network calls go through
 * BookRepo.safeCall, and the code reads the result through isSuccess, data and msg. Screens move
 * only through NavActions: the list pushes the detail, the detail hands chapter clicks to
 * OpenChapterAction, and the reader calls replaceTop for neighbouring chapters.
 */
package com.gartevio.guoxue.ui.book

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.BookCate
import com.gartevio.guoxue.data.BookChapterData
import com.gartevio.guoxue.data.BookDetailData
import com.gartevio.guoxue.data.BookFavListAction
import com.gartevio.guoxue.data.BookItem
import com.gartevio.guoxue.data.fetchBookList
import com.gartevio.guoxue.data.BookRepo
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import kotlinx.coroutines.launch

/** 我的书架在分类条里的 id。 */
private const val SHELF = -1

/**
 * Shared header. The back glyph pops the navigation stack. The title is centred with 32dp of side
 * padding, so a long title ends in an ellipsis before it runs under the back glyph.
 */
@Composable
private fun BookTopBar(title: String, nav: NavActions) {
    Box(Modifier.fillMaxWidth().background(AppColors.Surface).padding(horizontal = 14.dp, vertical = 12.dp)) {
        Text("‹", color = AppColors.Ink, fontSize = 22.sp, modifier = Modifier.align(Alignment.CenterStart).clickable { nav.pop() })
        Text(
            title, color = AppColors.Ink, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, maxLines = 1,
            overflow = TextOverflow.Ellipsis, modifier = Modifier.align(Alignment.Center).padding(horizontal = 32.dp)
        )
    }
}

@Composable
private fun Centered(text: String?) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // A null text means the screen is still loading and shows a spinner. Any non-null text,
        // including an error, shows as a grey message.
        if (text == null) CircularProgressIndicator(color = AppColors.Primary)
        else Text(text, color = AppColors.TextSecondary, fontSize = 13.sp)
    }
}

/** 分类条里的一个分类。 */
@Composable
fun CategoryChip(label: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        label,
        color = if (selected) AppColors.Surface else AppColors.Ink,
        fontSize = 13.sp,
        modifier = Modifier
            .background(if (selected) AppColors.Primary else AppColors.Card, RoundedCornerShape(14.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp)
    )
}

/** 典籍书库：按分类浏览，或看我的书架。 */
@Composable
fun BookListScreen(nav: NavActions) {
    // selected holds the filter: 0 for all books, SHELF (-1) for the user's shelf, and any other
    // value is a category id taken from cates.
    var cates by remember { mutableStateOf<List<BookCate>>(emptyList()) }
    var selected by remember { mutableStateOf(0) }
    // A null value means a load is in flight. An empty list means the load succeeded with nothing
    // to show.
    var books by remember { mutableStateOf<List<BookItem>?>(null) }
    var error by remember { mutableStateOf<String?>(null) }

    LaunchedEffect(Unit) {
        // Categories load only once. On failure cates stays empty and the strip shows only the 全部
        // and 我的书架 chips.
        val r = BookRepo.safeCall { BookRepo.api.getCates() }
        if (r.isSuccess) cates = r.data?.list.orEmpty()
    }
    // Reruns whenever selected changes, and Compose cancels the previous run, so a slow response
    // for an old chip cannot overwrite the newer one. Clearing books and error first brings the
    // spinner back for the new filter.
    LaunchedEffect(selected) {
        books = null
        error = null
        val r = if (selected == SHELF) {
            // Both branches are reshaped into an ApiResult that holds just the book list, so the
            // single success/error step below serves either source.
            BookRepo.safeCall { BookFavListAction()() }.let { ApiResult(it.code, it.msg, it.data?.list) }
        } else {
            // takeIf maps 0 to null, so 全部 sends no category: selected 0 gives null and selected 7
            // gives 7.
            BookRepo.safeCall { fetchBookList(selected.takeIf { it > 0 }, null, 1) }.let { ApiResult(it.code, it.msg, it.data?.list) }
        }
        // A null list on success becomes empty and shows the empty message. A blank server message
        // falls back to 加载失败.
        if (r.isSuccess) books = r.data.orEmpty() else error = r.msg.ifBlank { "加载失败" }
    }

    Column(Modifier.fillMaxSize().background(AppColors.Page)) {
        BookTopBar("国学典籍", nav)
        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 14.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            CategoryChip("全部", selected == 0) { selected = 0 }
            cates.forEach { c -> CategoryChip(c.name, selected == c.id) { selected = c.id } }
            CategoryChip("我的书架", selected == SHELF) { selected = SHELF }
        }
        // The local copy lets the when branches smart-cast the delegated state.
        val list = books
        when {
            // Error is checked before null because a failed load also leaves books null.
            error != null -> Centered(error)
            list == null -> Centered(null)
            list.isEmpty() -> Centered(if (selected == SHELF) "书架还是空的" else "暂无典籍")
            else -> LazyColumn(Modifier.fillMaxSize().padding(horizontal = 14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Book ids serve as lazy-list keys and must be unique within one result.
                items(list, key = { it.id }) { b ->
                    Column(
                        Modifier.fillMaxWidth()
                            .background(AppColors.Card, RoundedCornerShape(12.dp))
                            .clickable { nav.push(NavDestination.BookDetail(b.id)) }
                            .padding(14.dp)
                    ) {
                        Text(b.title, color = AppColors.Ink, fontSize = 16.sp, fontFamily = GxSerifFamily, fontWeight = FontWeight.SemiBold)
                        Text("${b.author} · ${b.chapter_count}章 · 阅读 ${b.click}", color = AppColors.TextSecondary, fontSize = 12.sp)
                        // Blank intros are skipped, so the card shows only title and meta line.
                        if (b.intro.isNotBlank()) {
                            Text(b.intro, color = AppColors.InkSoft, fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                        }
                    }
                }
            }
        }
    }
}

/** 典籍详情：简介、序言、收入书架、章节目录。 */
@Composable
fun DictionaryScreen(bookId: Int, nav: NavActions) {
    // These three holders are handed to BookDetailFetchJob in the effect below; the screen itself
    // only reads them.
    val detail = remember { mutableStateOf<BookDetailData?>(null) }
    val faved = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(true) }
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current
    // Reruns when bookId changes.
    LaunchedEffect(bookId) { BookDetailFetchJob(bookId, detail, faved, loading) }

    Column(Modifier.fillMaxSize().background(AppColors.Page)) {
        // The title is empty until detail arrives.
        BookTopBar(detail.value?.book?.title.orEmpty(), nav)
        val d = detail.value
        if (d == null) {
            // With no detail, loading decides between the spinner and the failure text.
            // return@Column skips the rest of the column.
            Centered(if (loading.value) null else "加载失败")
            return@Column
        }
        LazyColumn(Modifier.fillMaxSize().padding(horizontal = 14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item {
                Column(Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
                    Text(d.book.title, color = AppColors.Ink, fontSize = 22.sp, fontFamily = GxSerifFamily, fontWeight = FontWeight.Bold)
                    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("${d.book.author} · 阅读 ${d.book.click}", color = AppColors.TextSecondary, fontSize = 12.sp, modifier = Modifier.weight(1f))
                        Text(
                            if (faved.value) "已入书架" else "收入书架",
                            color = if (faved.value) AppColors.TextWeak else AppColors.Primary,
                            fontSize = 12.5.sp,
                            modifier = Modifier.clickable { scope.launch { BookFavoriteToggleJob(bookId, faved, ctx) } }
                        )
                    }
                    if (d.book.intro.isNotBlank()) Text(d.book.intro, color = AppColors.InkSoft, fontSize = 13.sp)
                }
            }
            // The preface card appears only when the preface has visible text.
            if (d.book.preface.isNotBlank()) {
                item {
                    Column(Modifier.fillMaxWidth().background(AppColors.SurfaceWarm, RoundedCornerShape(12.dp)).padding(14.dp)) {
                        Text("序", color = AppColors.Ink, fontSize = 15.sp, fontFamily = GxSerifFamily, fontWeight = FontWeight.SemiBold)
                        Text(d.book.preface, color = AppColors.InkSoft, fontSize = 13.5.sp, fontFamily = GxSerifFamily)
                    }
                }
            }
            // Chapters are keyed by id. The handler that OpenChapterAction returns for each
            // chapter becomes that row's click action.
            items(d.chapters, key = { it.id }) { c ->
                Row(
                    Modifier.fillMaxWidth()
                        .background(AppColors.Card, RoundedCornerShape(12.dp))
                        .border(1.dp, AppColors.Border, RoundedCornerShape(12.dp))
                        .clickable(onClick = OpenChapterAction(nav, bookId, c))
                        .padding(14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(c.title, color = AppColors.Ink, fontSize = 13.5.sp, fontFamily = GxSerifFamily, maxLines = 1,
                        overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
                    Text("›", color = AppColors.TextWeak, fontSize = 15.sp)
                }
            }
            // Bottom gap so the last chapter row does not sit flush against the screen edge.
            item { Spacer(Modifier.height(24.dp)) }
        }
    }
}

/** 章节阅读：正文与上一章/下一章。 */
@Composable
fun BookChapterScreen(bookId: Int, chapterId: Int, nav: NavActions) {
    var data by remember { mutableStateOf<BookChapterData?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    val ctx = LocalContext.current
    // Keyed on both ids, so a new chapter id reruns the load.
    LaunchedEffect(bookId, chapterId) {
        val r = BookRepo.safeCall { BookRepo.api.getChapter(bookId, chapterId) }
        // A load counts as a success only when data is present too. A successful reply with no
        // data shows the server message or 加载失败.
        if (r.isSuccess && r.data != null) data = r.data else error = r.msg.ifBlank { "加载失败" }
    }

    Column(Modifier.fillMaxSize().background(AppColors.Page)) {
        val d = data
        BookTopBar(d?.chapter?.title.orEmpty(), nav)
        if (d == null) {
            // error is null while loading, so Centered shows the spinner. After a failure it shows
            // the message.
            Centered(error)
            return@Column
        }
        // weight(1f) lets the text scroll within the leftover space and keeps the prev/next bar
        // pinned at the bottom.
        Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp, vertical = 12.dp)) {
            Text(d.chapter.title, color = AppColors.Ink, fontSize = 20.sp, fontFamily = GxSerifFamily, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(12.dp))
            Text(d.chapter.content, color = AppColors.Ink, fontSize = 16.sp, fontFamily = GxSerifFamily, lineHeight = 30.sp)
        }
        Row(Modifier.fillMaxWidth().background(AppColors.Surface).padding(14.dp)) {
            // weight(1f) on this link pushes 下一章 to the right edge. A missing neighbour is greyed
            // out but stays clickable and shows a toast instead of navigating.
            Text(
                "‹ 上一章", color = if (d.prev != null) AppColors.Primary else AppColors.TextDisabled, fontSize = 14.sp,
                modifier = Modifier.weight(1f).clickable {
                    val p = d.prev
                    // Uses replaceTop rather than push, so moving to another chapter swaps the
                    // current reader destination.
                    if (p != null) nav.replaceTop(NavDestination.BookChapter(bookId, p.id))
                    else Toast.makeText(ctx, "已是第一章", Toast.LENGTH_SHORT).show()
                }
            )
            Text(
                "下一章 ›", color = if (d.next != null) AppColors.Primary else AppColors.TextDisabled, fontSize = 14.sp,
                modifier = Modifier.clickable {
                    val n = d.next
                    if (n != null) nav.replaceTop(NavDestination.BookChapter(bookId, n.id))
                    else Toast.makeText(ctx, "已是最后一章", Toast.LENGTH_SHORT).show()
                }
            )
        }
    }
}
