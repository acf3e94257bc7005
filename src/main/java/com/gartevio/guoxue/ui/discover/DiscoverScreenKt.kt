/*
 * Shows the course catalogue as a red header with back and search controls, mode chips, subject
 * tabs and a paged list of either online courses or offline classes. All list and paging state
 * lives in remembered variables inside DiscoverScreen and is changed only by its local suspend
 * loaders. LaunchedEffects start those loaders when the mode or subject changes and whenever a
 * list is scrolled to its last item. In split layout the same state and loaders are handed to
 * CourseScreen. Otherwise the screen draws its own single-pane layout and sets the status-bar icon
 * style while it is shown. ModeChip and SubjectTab draw the two kinds of selectable tabs.
 */
package com.gartevio.guoxue.ui.discover

import android.app.Activity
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.Category
import com.gartevio.guoxue.data.ClassListRequest
import com.gartevio.guoxue.data.ClassRepo
import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.ui.classroom.CourseCard
import com.gartevio.guoxue.ui.common.CourseListCard
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.common.watermarkOffset
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * initialSubjectId only seeds subjectId on first composition, because the remember has no key; a
 * later different argument is ignored while this screen stays composed.
 */
@Composable
fun DiscoverScreen(initialSubjectId: Int, nav: NavActions) {
    // Filled once by the first LaunchedEffect; if that call fails it stays empty and only the
    // all-subjects tab is shown.
    var categories by remember { mutableStateOf(emptyList<Category>()) }
    var subjectId by remember { mutableStateOf(initialSubjectId) }
    var courseMode by remember { mutableStateOf(CourseMode.All) }
    var courses by remember { mutableStateOf(emptyList<CourseListItem>()) }
    var courseTotal by remember { mutableStateOf(0) }
    var coursePage by remember { mutableStateOf(1) }
    // Starts true so the spinner shows until the first reloadCourses finishes, instead of briefly
    // showing the empty-list text.
    var courseLoading by remember { mutableStateOf(true) }
    var courseLoadingMore by remember { mutableStateOf(false) }
    var courseNoMore by remember { mutableStateOf(false) }
    var courseError by remember { mutableStateOf<String?>(null) }
    // Generation counter: each reloadCourses bumps it, and loadMoreCourses compares it before and
    // after its fetch to drop pages that belong to an older list.
    var courseReloads by remember { mutableStateOf(0) }
    var offlineClasses by remember { mutableStateOf(emptyList<ClassroomCatalogItem>()) }
    var offlinePage by remember { mutableStateOf(1) }
    var offlineTotal by remember { mutableStateOf(0) }
    var offlineLoading by remember { mutableStateOf(false) }
    var offlineLoadingMore by remember { mutableStateOf(false) }
    // Set only after a successful first page, so switching back to Offline reuses the list; after
    // a failure it stays false and the next switch to Offline retries.
    var offlineLoaded by remember { mutableStateOf(false) }
    var offlineError by remember { mutableStateOf<String?>(null) }

    val courseListState = rememberLazyListState()
    val offlineListState = rememberLazyListState()
    val scale = rememberDesignScale()
    val layoutMode = LocalGxLayoutMode.current
    val scope = rememberCoroutineScope()
    // Used only by the split layout as the detail pane's target; null means nothing is chosen yet,
    // which selectDefaultDetail fills in.
    var selectedDestination by remember { mutableStateOf<NavDestination?>(null) }

    // Passed as the tab argument to every fetchCourse call, so the first page and later pages use
    // the same tab.
    val courseTab = "recommend"

    // First page of offline classes; replaces the current list.
    suspend fun loadOfflineClasses() {
        // Prevents a second first-page load from starting while one is suspended.
        if (offlineLoading) return
        offlineLoading = true
        try {
        // Always page 1 with the same other arguments that loadMoreOfflineClasses sends for later
        // pages.
        val result = ClassRepo.classes(ClassListRequest(1, 0, null))
        if (result.isSuccess && result.data != null) {
            offlineClasses = result.data!!.list
            offlineTotal = result.data!!.total
            offlinePage = 1
            offlineLoaded = true
            offlineError = null
        } else {
            val message = result.msg
            // On failure the previous list, total and page stay as they were; a blank server
            // message is replaced by a fixed retry text.
            offlineError = if (message.isNullOrBlank()) "加载失败，请重试" else message
        }
        } finally {
            // Runs even when the fetch throws or the effect's coroutine is cancelled, so the guard
            // flag cannot stay set after such an exit.
            offlineLoading = false
        }
    }

    // Appends the next page of offline classes, skipping ids already shown.
    suspend fun loadMoreOfflineClasses() {
        // Stops when a load is already running or every entry is shown; e.g. 20 shown of total 20
        // sends no request, and before the first load 0 >= 0 also blocks it.
        if (offlineLoadingMore || offlineLoading || offlineClasses.size >= offlineTotal) return
        offlineLoadingMore = true
        val nextPage = offlinePage + 1
        val result = ClassRepo.classes(ClassListRequest(nextPage, 0, null))
        if (result.isSuccess && result.data != null) {
            // Collects the ids already in the list; e.g. existing ids {1,2,3} and a page [3,4] add
            // only 4.
            val existingIds = HashSet<Int>()
            for (item in offlineClasses) {
                existingIds.add(item.id)
            }
            val current = offlineClasses
            offlineClasses = current + result.data!!.list.filter { it.id !in existingIds }
            // The page number advances only on success, so after a failure the next scroll to the
            // end asks for the same page again.
            offlinePage = nextPage
        }
        offlineLoadingMore = false
    }

    // Reloads the course list from the first page; subject id 0 means all subjects.
    suspend fun reloadCourses() {
        // Setting courseLoading swaps the single-pane list for a spinner and makes loadMoreCourses
        // return early until the reload ends.
        courseLoading = true
        // Bumped before suspending, so any load-more fetch already in flight sees a changed value
        // when it resumes and discards its page.
        courseReloads++
        courseNoMore = false
        coursePage = 1
        // Subject 0 is sent as null, e.g. 0 → null and 5 → 5.
        val result = CourseRepo.fetchCourse(subjectId.takeIf { it != 0 }, courseTab, 1, false)
        var list = emptyList<CourseListItem>()
        if (result.isSuccess) {
            val loaded = result.data?.list
            if (loaded != null) {
                list = loaded
            }
            courses = list
            courseTotal = result.data?.total ?: 0
            // Paging ends when the first page is empty or already holds the total; e.g. 10 items
            // with total 10 → true, with total 25 → false.
            courseNoMore = list.isEmpty() || courses.size >= courseTotal
            courseError = null
        } else {
            // A failed reload empties the list and ends paging, so scrolling cannot fetch page 2
            // of a list that has no page 1.
            courses = list
            courseTotal = 0
            courseNoMore = true
            val message = result.msg
            // In the single-pane layout courseError is not drawn; the empty list shows the
            // no-courses text instead.
            courseError = if (message.isNullOrBlank()) "加载失败，请重试" else message
        }
        courseLoading = false
    }

    // Appends the next course page, skipping ids already shown.
    suspend fun loadMoreCourses() {
        // No load-more while one is running, after the end was reached, or during a reload.
        if (courseLoadingMore || courseNoMore || courseLoading) return
        courseLoadingMore = true
        val nextPage = coursePage + 1
        // Captured before the fetch suspends; compared below to detect a reload that ran
        // meanwhile.
        val reloads = courseReloads
        val result = CourseRepo.fetchCourse(subjectId.takeIf { it != 0 }, courseTab, nextPage, false)
        // A reload started meanwhile, so this page belongs to a list that is no longer shown.
        if (reloads != courseReloads) {
            courseLoadingMore = false
            return
        }
        if (result.isSuccess) {
            // A null list counts as empty, which the check below turns into the end of paging.
            val list = result.data?.list ?: emptyList()
            val existingIds = HashSet<Int>()
            for (item in courses) {
                existingIds.add(item.id)
            }
            // Only ids not already shown are appended, so a repeated entry on the next page
            // appears once.
            courses = courses + list.filter { it.id !in existingIds }
            coursePage = nextPage
            // Keeps the previous total when the response carries no data.
            courseTotal = result.data?.total ?: courseTotal
            // E.g. 20 shown plus 10 new with total 30 gives 30 >= 30, so paging ends.
            if (list.isEmpty() || courses.size >= courseTotal) {
                courseNoMore = true
            }
        } else {
            // Any failure ends paging for this list; the next reloadCourses resets courseNoMore.
            courseNoMore = true
        }
        courseLoadingMore = false
    }

    // In split layout, shows the first entry of the current list when nothing is selected.
    fun selectDefaultDetail(enabled: Boolean) {
        // Acts only in split layout and only while nothing is selected; both calls here pass true.
        if (enabled && layoutMode == LayoutMode.SPLIT && selectedDestination == null) {
            // Picks the first entry of the list for the current mode, or leaves null when that
            // list is empty.
            selectedDestination = if (courseMode == CourseMode.Offline) {
                offlineClasses.firstOrNull()?.let { NavDestination.ClassPublic(it.id) }
            } else {
                courses.firstOrNull()?.let { NavDestination.CourseDetail(it.id.toString()) }
            }
        }
    }

    // Runs once while the screen stays composed; a failed result leaves categories unchanged with
    // no retry.
    LaunchedEffect(Unit) {
        val result = CourseRepo.categories()
        if (result.isSuccess) {
            categories = result.data ?: emptyList()
        }
    }

    // Runs on each mode change: loads offline classes the first time Offline is chosen, then tries
    // to fill the split-layout default detail.
    LaunchedEffect(courseMode) {
        if (courseMode == CourseMode.Offline && !offlineLoaded) {
            loadOfflineClasses()
        }
        selectDefaultDetail(true)
    }

    // Keyed on both values, so changing either cancels a running reload and starts a new one; in
    // Offline mode it does nothing.
    LaunchedEffect(subjectId, courseMode) {
        if (courseMode != CourseMode.Offline) {
            reloadCourses()
            selectDefaultDetail(true)
        }
    }

    // Emits true when the last visible index reaches the last item, e.g. index 19 of 20 items;
    // snapshotFlow emits only on change and the filter drops false, so reaching the end triggers
    // one load.
    LaunchedEffect(courseListState) {
        snapshotFlow {
            val info = courseListState.layoutInfo
            // With no visible items, e.g. while the list is replaced by a spinner, the flow
            // reports false.
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: return@snapshotFlow false
            last >= info.totalItemsCount - 1
        }.filter { it }.collect { loadMoreCourses() }
    }

    // Same end-of-list detection as above, driving offline paging.
    LaunchedEffect(offlineListState) {
        snapshotFlow {
            val info = offlineListState.layoutInfo
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: return@snapshotFlow false
            last >= info.totalItemsCount - 1
        }.filter { it }.collect { loadMoreOfflineClasses() }
    }

    // Split layout passes all state, setters and loaders to CourseScreen; the reload lambdas call
    // suspend functions, so the receiver must run them from a suspend context.
    if (layoutMode == LayoutMode.SPLIT) {
        CourseScreen(
            nav,
            selectedDestination,
            { selectedDestination = it },
            categories,
            courseMode,
            subjectId,
            { mode ->
                courseMode = mode
                // Clearing the selection lets the mode effect pick the first entry of the new
                // list.
                selectedDestination = null
            },
            { id ->
                subjectId = id
                // Cleared so the subject effect can select the first course of the new subject
                // after its reload.
                selectedDestination = null
            },
            courses,
            courseLoading,
            courseError,
            courseNoMore,
            courseLoadingMore,
            { scope.launch { loadMoreCourses() } },
            { reloadCourses() },
            offlineClasses,
            offlineLoading,
            offlineError,
            offlineTotal,
            offlineLoadingMore,
            { scope.launch { loadMoreOfflineClasses() } },
            { loadOfflineClasses() },
            {}
        )
        // Returning here means split layout never reaches the status-bar effect or the single-pane
        // UI below.
        return
    }

    val view = LocalView.current
    // Turns off light status-bar appearance so the icons stay readable over the dark red header,
    // and restores the previous value on dispose; without an Activity context nothing is changed.
    DisposableEffect(Unit) {
        val window = (view.context as? Activity)?.window
        val controller = window?.let { WindowCompat.getInsetsController(it, view) }
        val wasLight = controller?.isAppearanceLightStatusBars
        controller?.isAppearanceLightStatusBars = false
        onDispose {
            if (controller != null && wasLight != null) {
                controller.isAppearanceLightStatusBars = wasLight
            }
        }
    }

    // The gradient header is drawn behind the status bar; statusBarsPadding on the inner column
    // keeps its content below it.
    Column(modifier = Modifier.fillMaxSize().background(AppColors.Background)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .drawBehindGradient(
                    135f,
                    0f to Color(0xFF8F2C22),
                    0.7f to AppColors.Primary,
                    1f to Color(0xFFA83228)
                )
        ) {
            // Decorative watermark in the header's top-end corner
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .watermarkOffset()
                    .padding(top = scale.scalePx(20))
                    .offset(x = scale.scalePx(30))
                    .size(scale.scalePx(170))
                    .border(1.dp, Color.White.copy(alpha = 0.12f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "观",
                    color = Color.White.copy(alpha = 0.08f),
                    fontSize = scale.scaleSp(120),
                    fontFamily = GxCalligraphyFamily
                )
            }

            Column(
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(start = scale.scalePx(18), end = scale.scalePx(18), bottom = scale.scalePx(18))
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A fixed-size box gives the back icon a larger touch target than the icon
                    // itself.
                    Box(
                        modifier = Modifier
                            .width(scale.scalePx(36))
                            .height(scale.scalePx(44))
                            .clickable { nav.pop() },
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_nav_back),
                            contentDescription = "返回",
                            modifier = Modifier.size(scale.scalePx(28)),
                            tint = Color.White
                        )
                    }
                    Text(
                        text = "课程",
                        color = Color.White,
                        fontSize = scale.scaleSp(18),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = GxSerifFamily
                    )
                }
                Spacer(modifier = Modifier.height(scale.scalePx(12)))
                Text(
                    text = "COURSE SYSTEM",
                    color = Color.White.copy(alpha = 0.6f),
                    fontSize = scale.scaleSp(9),
                    letterSpacing = scale.scaleSp(1.98)
                )
                Spacer(modifier = Modifier.height(scale.scalePx(8)))
                Text(
                    text = "课程体系",
                    color = Color.White,
                    fontSize = scale.scaleSp(24),
                    fontWeight = FontWeight.Bold,
                    fontFamily = GxSerifFamily
                )
                Spacer(modifier = Modifier.height(scale.scalePx(14)))
                // The whole pill opens the search destination; its text is only a placeholder, not
                // an input field.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(scale.scalePx(38))
                        .clip(RoundedCornerShape(scale.scalePx(19)))
                        .background(Color.White.copy(alpha = 0.95f))
                        .clickable { nav.push(NavDestination.Search) }
                        .padding(horizontal = scale.scalePx(14)),
                    horizontalArrangement = Arrangement.spacedBy(scale.scalePx(9)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_search_thin),
                        contentDescription = "搜索",
                        modifier = Modifier.size(scale.scalePx(16)),
                        tint = AppColors.Primary
                    )
                    Text(
                        text = "搜索课程、老师",
                        color = AppColors.TextWeak,
                        fontSize = scale.scaleSp(12.5)
                    )
                }
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.Background)
                .padding(scale.scalePx(16), scale.scalePx(13), scale.scalePx(16), scale.scalePx(9)),
            verticalArrangement = Arrangement.spacedBy(scale.scalePx(10))
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(scale.scalePx(8)),
                verticalAlignment = Alignment.Top
            ) {
                // One chip per CourseMode entry; tapping sets courseMode, which restarts the
                // loading effects.
                for (mode in CourseMode.entries) {
                    ModeChip(scale, mode.label, courseMode == mode) { courseMode = mode }
                }
            }
            // Subject tabs are hidden in Offline mode because the offline requests do not use
            // subjectId.
            if (courseMode != CourseMode.Offline) {
                Row(
                    modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(scale.scalePx(16)),
                    verticalAlignment = Alignment.Top
                ) {
                    // Subject 0 stands for all subjects, matching the null mapping in
                    // reloadCourses.
                    SubjectTab(scale, "全部学科", subjectId == 0) { subjectId = 0 }
                    for (category in categories) {
                        SubjectTab(scale, category.name, subjectId == category.id) { subjectId = category.id }
                    }
                }
            }
        }

        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFE6DDCC)))

        // Branch order decides what shows: offline spinner, offline empty text, offline list, then
        // course spinner, course empty text and course list.
        if (courseMode == CourseMode.Offline && offlineLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.Primary)
            }
        } else if (courseMode == CourseMode.Offline && offlineClasses.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(
                    modifier = Modifier.padding(horizontal = scale.scalePx(40)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "暂无线下课程",
                        color = AppColors.TextSecondary,
                        fontSize = scale.scaleSp(13)
                    )
                    Spacer(modifier = Modifier.height(scale.scalePx(8)))
                    Text(
                        text = "已报名的线下班可在「学习 · 线下」中进入",
                        color = AppColors.TextWeak,
                        fontSize = scale.scaleSp(11.5),
                        lineHeight = scale.scaleSp(21)
                    )
                }
            }
        } else if (courseMode == CourseMode.Offline) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = offlineListState,
                contentPadding = PaddingValues(scale.scalePx(16), scale.scalePx(14), scale.scalePx(16), scale.scalePx(22)),
                verticalArrangement = Arrangement.spacedBy(scale.scalePx(12))
            ) {
                items(offlineClasses) { item ->
                    CourseCard(item, onConsult = ClassroomTrackAction(item)) { nav.push(NavDestination.ClassPublic(item.id)) }
                }
                // The trailing spinner item also counts in totalItemsCount, so the end-of-list
                // check needs the user to reach it before another load.
                if (offlineLoadingMore) {
                    item {
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(color = AppColors.Primary)
                        }
                    }
                }
            }
        } else if (courseLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.Primary)
            }
        } else if (courses.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    text = "暂无课程",
                    color = AppColors.TextSecondary,
                    fontSize = 13.sp
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = courseListState,
                contentPadding = PaddingValues(scale.scalePx(16), scale.scalePx(14), scale.scalePx(16), scale.scalePx(22)),
                verticalArrangement = Arrangement.spacedBy(scale.scalePx(12))
            ) {
                items(courses) { course ->
                    CourseListCard(course) { nav.push(NavDestination.CourseDetail(course.id.toString())) }
                }
                // The spinner is hidden once paging has ended, even if a final request is still
                // finishing.
                if (courseLoadingMore && !courseNoMore) {
                    item {
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(color = AppColors.Primary)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Clips to a circle before drawing the rectangular background, so the fill takes the pill shape;
 * the border is added only when not selected.
 */
@Composable
fun ModeChip(scale: DensityScale, label: String, selected: Boolean, onClick: () -> Unit) {
    val shape = CircleShape
    Box(
        modifier = Modifier
            .height(scale.scalePx(33))
            .clip(shape)
            .background(if (selected) AppColors.Primary else AppColors.Surface, RectangleShape)
            .then(if (!selected) Modifier.border(1.dp, Color(0xFFE6DDCC), shape) else Modifier)
            .clickable(onClick = onClick)
            .padding(horizontal = scale.scalePx(14)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = if (selected) Color.White else AppColors.Ink,
            fontSize = scale.scaleSp(12.5),
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium
        )
    }
}

/**
 * A text-only tab whose selection shows just through color and weight; its fixed scaled height
 * keeps every tab in the row aligned.
 */
@Composable
fun SubjectTab(scale: DensityScale, label: String, selected: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .height(scale.scalePx(19))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = if (selected) AppColors.Primary else AppColors.TextSecondary,
            fontSize = scale.scaleSp(12.5),
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
        )
    }
}
