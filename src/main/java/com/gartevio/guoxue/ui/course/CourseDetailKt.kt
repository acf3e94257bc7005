/*
 * Builds the course detail screen with Jetpack Compose. CourseScreen loads the course detail, an
 * order price preview for paid courses, and then the catalog, plan progress and owned plan ids,
 * all into state remembered per courseId. From login, ownership and free status it picks one
 * CourseAction. A header, price row, first-teacher card and tab row sit above a tab body that
 * shows the description HTML, the teacher list or the lesson catalog, and the bottom action bar
 * sends collect and buy taps back to CourseScreen. loadCatalogAndProgress runs both in the first
 * load and after a free join; it needs the course detail to be set first.
 */
package com.gartevio.guoxue.ui.course

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.data.CourseDetail
import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.data.OrderPreview
import com.gartevio.guoxue.data.PlanProgress
import com.gartevio.guoxue.data.StudyRepo
import com.gartevio.guoxue.data.allTasks
import com.gartevio.guoxue.data.catalogRows
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.share.ShareContent
import com.gartevio.guoxue.share.ShareLinks
import com.gartevio.guoxue.shop.ShopRepo
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.common.formatPrice
import com.gartevio.guoxue.ui.common.hoverLift
import com.gartevio.guoxue.ui.learn.showProgressRing
import com.gartevio.guoxue.ui.learn.ProgressState
import com.gartevio.guoxue.ui.learn.SeqLockBadge
import com.gartevio.guoxue.ui.learn.isLocked
import com.gartevio.guoxue.ui.learn.resolveTaskState
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.SubjectStyleMatcher
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.launch

// ── Action bar ──

@Composable
fun CourseActionBar(
    theme: DensityScale,
    action: CourseAction,
    course: CourseDetail,
    price: OrderPreview?,
    collected: Boolean,
    onCollect: () -> Unit,
    onBuy: () -> Unit,
) {
    // A 1dp divider line is stacked above the bar row, so the bar is visually separated from the
    // content that ends above it.
    Column(Modifier) {
        Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFE6DDCC)))
        Row(
            Modifier.fillMaxWidth()
                .height(theme.scalePx(70))
                .background(AppColors.Card)
                .padding(horizontal = theme.scalePx(18)),
            horizontalArrangement = Arrangement.spacedBy(theme.scalePx(14)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Collect button
            Column(
                Modifier.clickable(onClick = onCollect),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon's drawable, content description and tint all follow the single
                // collected flag, while the label under it reads "收藏" in both states.
                Icon(
                    painterResource(if (collected) R.drawable.ic_collect_filled else R.drawable.ic_collect),
                    contentDescription = if (collected) "取消收藏" else "收藏",
                    modifier = Modifier.size(theme.scalePx(20)),
                    tint = if (collected) AppColors.Primary else AppColors.InkSoft,
                )
                Spacer(Modifier.height(theme.scalePx(2)))
                Text("收藏", color = AppColors.TextSecondary, fontSize = theme.scaleSp(10))
            }

            // The when has no else branch, so it must cover every CourseAction value to compile.
            // BUY_NOW shows the preview's pricePay once it has loaded and otherwise course.price;
            // for example, with no preview and price 99.0 it shows "立即购买 · ¥" followed by
            // formatPrice(99.0).
            val actionText = when (action) {

                CourseAction.GUEST -> "登录后购买"

                CourseAction.BUY_NOW -> "立即购买 · ¥" + formatPrice(price?.pricePay ?: course.price)

                CourseAction.FREE_JOIN -> "免费加入"

                CourseAction.CONTINUE -> "继续学习"

            }

            // Buy/Join button
            val buttonShape = RoundedCornerShape(theme.scalePx(23))
            // Modifier order matters here: the shadow is drawn from the shape before clipping, the
            // clip rounds the gradient drawn after it, and clickable comes last, so taps land on
            // the whole rounded button.
            Box(
                Modifier.weight(1f)
                    .height(theme.scalePx(46))
                    .shadow(
                        elevation = 10.dp,
                        shape = buttonShape,
                        ambientColor = Color(0x59B23A2E),
                        spotColor = Color(0xB3B23A2E),
                    )
                    .clip(RoundedCornerShape(theme.scalePx(23)))
                    .drawBehindGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                    .hoverLift()
                    .clickable(onClick = onBuy),
                contentAlignment = Alignment.Center,
            ) {
                // contentAlignment centres the label over the gradient fill.
                Text(actionText, color = Color.White, fontSize = theme.scaleSp(16), fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * Wraps LessonRow so nested rows are indented by scalePx(11). Both branches turn the row's
 * no-argument click back into a call that carries this CatalogTask.
 */
@Composable
fun LessonItem(theme: DensityScale, task: CatalogTask, purchased: Boolean,
               nested: Boolean, onClick: (CatalogTask) -> Unit) {
    if (nested) {
        Box(Modifier.padding(start = theme.scalePx(11))) {
            LessonRow(theme, task, purchased) { onClick(task) }
        }
    } else {
        LessonRow(theme, task, purchased) { onClick(task) }
    }
}

// ── Catalog ──

@Composable
fun CatalogList(catalog: CourseCatalog?, onTaskClick: (CatalogTask) -> Unit) {
    val theme = rememberDesignScale()
    // The empty text shows both while the catalog is still null (not yet loaded, or failed) and
    // when it has no tasks. The early return keeps the LazyColumn from being emitted.
    if (catalog == null || catalog.allTasks().isEmpty()) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("暂无目录", color = AppColors.TextSecondary, fontSize = 13.sp)
        }
        return
    }
    // Ownership is read once for the whole catalog: only the value 1 counts as purchased, and
    // every row uses it to decide on the trial tag.
    val purchased = catalog.purchased == 1
    val rows = catalog.catalogRows()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(theme.scalePx(18), theme.scalePx(8), theme.scalePx(18), theme.scalePx(8)),
        verticalArrangement = Arrangement.spacedBy(theme.scalePx(8)),
    ) {
        // Each row destructures into its task and a nested flag. No key is given, so items are
        // identified by position.
        items(rows) { (task, nested) ->
            LessonItem(theme, task, purchased, nested, onTaskClick)
        }
    }
}

@Composable
fun LessonRow(
    theme: DensityScale,
    task: CatalogTask,
    purchased: Boolean,
    onClick: () -> Unit,
) {
    // A lesson counts as locked when it is either sequence-locked (state "seqlock") or "locked" in
    // myStatus. seqLocked is kept separately because it picks a different badge below.
    val seqLocked = task.state == "seqlock"
    val locked = task.myStatus == "locked" || seqLocked
    // The three text-like types get the text icon and always the weak tint. Every other type gets
    // the play icon, tinted primary only when unlocked.
    val textTask = task.type == "text" || task.type == "richtext" || task.type == "article"
    Row(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(theme.scalePx(10)))
            .background(AppColors.Card)
            .border(1.dp, AppColors.Line, RoundedCornerShape(theme.scalePx(10)))
            .clickable(onClick = onClick)
            .padding(horizontal = theme.scalePx(13), vertical = theme.scalePx(14)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painterResource(if (textTask) R.drawable.ic_lesson_text else R.drawable.ic_lesson_play),
            contentDescription = null,
            modifier = Modifier.size(theme.scalePx(16)),
            tint = if (!locked && !textTask) AppColors.Primary else AppColors.TextWeak,
        )
        Spacer(Modifier.width(theme.scalePx(12)))
        Text(
            task.title,
            Modifier.weight(1f),
            color = if (locked) AppColors.TextSecondary else AppColors.Ink,
            fontSize = theme.scaleSp(13),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The trailing label shows "直播" for an unlocked live lesson. Otherwise it shows the
        // duration when isLocked(task) is false and length is positive; for example, length 125
        // shows "2:05".
        if (!locked && task.type == "live") {
            Text("直播", Modifier.padding(start = theme.scalePx(8)), color = AppColors.Primary, fontSize = theme.scaleSp(11))
        } else if (!isLocked(task) && task.length > 0) {
            Text(formatDuration(task.length), Modifier.padding(start = theme.scalePx(8)), color = AppColors.TextSecondary,
                fontSize = theme.scaleSp(11))
        }
        // The progress ring is drawn only when the resolved state is anything other than
        // ProgressState.None.
        val progressState = resolveTaskState(task, -1)
        if (progressState !is ProgressState.None) {
            Spacer(Modifier.width(theme.scalePx(6)))
            showProgressRing(progressState, theme.scalePx(14))
        }
        // At most one trailing badge shows, checked in order: the sequence-lock badge, then the
        // lock icon, then the trial tag.
        if (seqLocked) {
            Spacer(Modifier.width(theme.scalePx(6)))
            SeqLockBadge()
        } else if (locked) {
            Spacer(Modifier.width(theme.scalePx(6)))
            Icon(
                painterResource(R.drawable.ic_lock_sm),
                contentDescription = "未解锁",
                modifier = Modifier.size(theme.scalePx(13)),
                tint = AppColors.TextWeak,
            )
        } else if (task.isFree == 1 && !purchased) {
            // The trial tag appears only on lessons marked free (isFree == 1) while the catalog as
            // a whole is not purchased; once purchased it disappears from every row.
            Spacer(Modifier.width(theme.scalePx(6)))
            Box(
                Modifier.clip(RoundedCornerShape(theme.scalePx(3)))
                    .border(1.dp, AppColors.Teal.copy(alpha = 0.4f), RoundedCornerShape(theme.scalePx(3)))
                    .padding(horizontal = theme.scalePx(7), vertical = theme.scalePx(3))
            ) {
                Text("试学", color = AppColors.Teal, fontSize = theme.scaleSp(11))
            }
        }
    }
}

@Composable
fun CourseHeader(
    theme: DensityScale,
    course: CourseDetail,
    isTrial: Boolean,
    onBack: () -> Unit,
    onShare: () -> Unit,
) {
    // findStyle reruns only when the title changes. Its badge is used only in the fallback when
    // there is no cover image.
    val style = remember(course.title) { SubjectStyleMatcher.findStyle(course.title) }
    Box(
        Modifier.fillMaxWidth()
            .height(theme.scalePx(210))
            .background(Brush.linearGradient(listOf(Color(0xFFEFE4D0), Color(0xFFC9A574))))
    ) {
        // A null resolved URL means no cover, so the large calligraphy badge is drawn instead.
        // With a cover, three layers stack: a blurred, cropped copy filling the box, a translucent
        // dark scrim, and the same image fitted whole on top, so letterboxed areas show the
        // blurred fill.
        val cover = WebUrls.resolveMediaUrl(course.cover)
        if (cover != null) {
            AsyncImage(
                model = cover,
                contentDescription = null,
                modifier = Modifier.fillMaxSize().blur(24.dp),
                contentScale = ContentScale.Crop,
            )
            Box(Modifier.fillMaxSize().background(Color(0x26221A12)))
            AsyncImage(
                model = cover,
                contentDescription = course.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        } else {
            Text(
                style.badge,
                Modifier.align(Alignment.Center),
                color = AppColors.Primary.copy(alpha = 0.2f),
                fontSize = theme.scaleSp(130),
                fontFamily = GxCalligraphyFamily,
            )
        }
        // statusBarsPadding comes before the fixed padding, so the back button sits just below the
        // status bar at the top start corner.
        Box(
            Modifier.statusBarsPadding()
                .padding(start = theme.scalePx(16), top = theme.scalePx(4))
                .size(theme.scalePx(34))
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.85f))
                .clickable(onClick = onBack),
            contentAlignment = Alignment.Center,
        ) {
            Text("‹", color = AppColors.Ink, fontSize = theme.scaleSp(20))
        }
        // The trial ribbon sits scalePx(100) down the left edge, with only its end corners rounded
        // so it looks attached to the edge.
        if (isTrial) {
            Box(
                Modifier.padding(top = theme.scalePx(100))
                    .clip(RoundedCornerShape(topEnd = theme.scalePx(3), bottomEnd = theme.scalePx(3)))
                    .background(AppColors.Primary)
                    .padding(horizontal = theme.scalePx(12), vertical = theme.scalePx(4))
            ) {
                Text("试学", color = Color.White, fontSize = theme.scaleSp(11))
            }
        }
        // This mirrors the back button at the top end corner for sharing.
        Box(
            Modifier.align(Alignment.TopEnd)
                .statusBarsPadding()
                .padding(top = theme.scalePx(4), end = theme.scalePx(16))
                .size(theme.scalePx(34))
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.85f))
                .clickable(onClick = onShare),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painterResource(R.drawable.ic_cd_share),
                contentDescription = "分享",
                modifier = Modifier.size(theme.scalePx(20)),
                tint = AppColors.Ink,
            )
        }
    }
}

@Composable
fun CourseDescription(course: CourseDetail) {
    // The HTML is rebuilt only when the CourseDetail changes. summary is appended as-is because it
    // is already HTML, while goals and audiences each get a heading and have their newlines turned
    // into <br/>; for example, goals "A\nB" becomes "<h3>课程目标</h3><p>A<br/>B</p>".
    val html = remember(course) {
        // 拼 HTML:附言 + 课程目标 + 适合人群
        val text = buildString {
            if (course.summary.isNotBlank()) append(course.summary) // 简介已是 HTML
            if (course.goals.isNotBlank())
                append("<h3>课程目标</h3><p>${course.goals.replace("\n", "<br/>")}</p>")
            if (course.audiences.isNotBlank())
                append("<h3>适合人群</h3><p>${course.audiences.replace("\n", "<br/>")}</p>")
        }
        // If all three parts were blank, nothing was appended and the grey placeholder paragraph
        // is used instead.
        text.ifBlank { "<p style=\"color:#8a8172\">暂无课程简介</p>" }
    }
    com.gartevio.guoxue.ui.discover.HtmlContent(
        modifier = Modifier.fillMaxSize().padding(horizontal = 18.dp),
        html = html
    )
}

@Composable
fun PriceRow(theme: DensityScale,
    course: CourseDetail, preview: OrderPreview?,
) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom) {
        // The price only shows for a course that is not flagged free and has a positive price; a
        // price of zero or less falls to "免费", matching CourseScreen's isFreeCourse test.
        if (course.isFree != 1 && !(course.price <= 0.0)) {
            // The paid amount prefers the server preview and falls back to the course price when
            // the preview is missing or failed.
            val pay = preview?.pricePay ?: course.price
            // The struck-through original price is chosen in order: the preview's priceOrigin if
            // it exceeds pricePay, else course.originPrice if it exceeds course.price, else
            // nothing. For example, a preview with pay 79 and origin 99 shows ¥ +
            // formatPrice(79.0) with ¥ + formatPrice(99.0) struck through.
            val original: Double? = if (preview != null && preview.pricePay < preview.priceOrigin) {
                preview.priceOrigin
            } else if (course.originPrice > course.price) {
                course.originPrice
            } else {
                null
            }
            val priceText = "¥" + formatPrice(pay)
            Text(priceText, color = AppColors.Primary, fontSize = theme.scaleSp(24), fontWeight = FontWeight.ExtraBold)
            if (original != null) {
                Spacer(Modifier.width(theme.scalePx(8)))
                Text(
                    "¥" + formatPrice(original),
                    Modifier.padding(bottom = theme.scalePx(3)),
                    color = AppColors.TextWeak,
                    fontSize = theme.scaleSp(13),
                    textDecoration = TextDecoration.LineThrough,
                )
            }
        } else {
            Text("免费", color = AppColors.Teal, fontSize = theme.scaleSp(24), fontWeight = FontWeight.ExtraBold)
        }
        // The weighted spacer pushes the student count to the end edge, and bottom alignment lines
        // it up with the large price text.
        Spacer(Modifier.weight(1f))
        Text(
            "${course.studentNum} 人在学 · 永久",
            Modifier.padding(bottom = theme.scalePx(4)),
            color = AppColors.TextSecondary,
            fontSize = theme.scaleSp(12),
        )
    }
}

@Composable
fun TeacherCard(
    theme: DensityScale,
    name: String, title: String, avatar: String, onFollow: () -> Unit,
) {
    // onFollow comes from the caller. The screen's single card opens the teacher page, while
    // TeacherList passes an empty lambda.
    Row(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(theme.scalePx(12)))
            .background(AppColors.Card)
            .border(1.dp, AppColors.Line, RoundedCornerShape(theme.scalePx(12)))
            .padding(horizontal = theme.scalePx(13), vertical = theme.scalePx(13)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The gradient circle stays visible when the avatar URL resolves to null or before the
        // image loads.
        Box(
            Modifier.size(theme.scalePx(38))
                .clip(CircleShape)
                .background(Brush.linearGradient(listOf(Color(0xFFC9B48C), Color(0xFFB08842))))
        ) {
            val avatarUrl = WebUrls.resolveMediaUrl(avatar)
            if (avatarUrl != null) {
                AsyncImage(model = avatarUrl, contentDescription = name, modifier = Modifier.fillMaxSize())
            }
        }
        Spacer(Modifier.width(theme.scalePx(12)))
        Column(Modifier.weight(1f)) {
            Text("$name 老师", color = AppColors.Ink, fontSize = theme.scaleSp(14), fontWeight = FontWeight.Bold)
            if (title.isNotBlank()) {
                Spacer(Modifier.height(theme.scalePx(2)))
                Text(title, color = AppColors.TextSecondary, fontSize = theme.scaleSp(11))
            }
        }
        Box(
            Modifier.clip(RoundedCornerShape(theme.scalePx(14)))
                .border(1.dp, AppColors.Primary, RoundedCornerShape(theme.scalePx(14)))
                .clickable(onClick = onFollow)
                .padding(horizontal = theme.scalePx(14), vertical = theme.scalePx(5))
        ) {
            Text("关注", color = AppColors.Primary, fontSize = theme.scaleSp(12))
        }
    }
}

@Composable
fun TeacherList(course: CourseDetail) {
    val theme = rememberDesignScale()
    // With no teachers, a centred empty message shows and the list is skipped.
    if (course.teachers.isEmpty()) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("暂无讲师信息", color = AppColors.TextSecondary, fontSize = 13.sp)
        }
        return
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(theme.scalePx(18), theme.scalePx(8), theme.scalePx(18), theme.scalePx(8)),
        verticalArrangement = Arrangement.spacedBy(theme.scalePx(10)),
    ) {
        // Each teacher gets a card, spaced scalePx(10) apart with the same side padding as the
        // catalog list.
        items(course.teachers) { teacher ->
            TeacherCard(theme, teacher.name, teacher.title, teacher.avatar, onFollow = {})
        }
    }
}

@Composable
fun CourseScreen(
    courseId: Int, nav: NavActions,
) {
    // The LaunchedEffect captures this value from the composition in which it starts, while the
    // action choice and click handlers read it on each recomposition.
    val loggedIn = AuthStorage.isLoggedIn()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val theme = rememberDesignScale()
    // Every piece of state is keyed on courseId, so opening a different course starts again from
    // empty values with loading set to true.
    val course = remember(courseId) { mutableStateOf<CourseDetail?>(null) }
    val catalog = remember(courseId) { mutableStateOf<CourseCatalog?>(null) }
    val catalogError = remember(courseId) { mutableStateOf<String?>(null) }
    val price = remember(courseId) { mutableStateOf<OrderPreview?>(null) }
    val progress = remember(courseId) { mutableStateOf<PlanProgress?>(null) }
    val myPlanIds = remember(courseId) { mutableStateOf<Set<Int>>(emptySet()) }
    val loading = remember(courseId) { mutableStateOf(true) }
    val error = remember(courseId) { mutableStateOf<String?>(null) }
    val collected = remember(courseId) { mutableStateOf(false) }
    val activeTab = remember(courseId) { mutableStateOf(CourseTab.INTRO) }

    // The order of steps matters: the detail is fetched first, loading is cleared as soon as its
    // result arrives so the page appears, then the price preview is fetched, and the catalog comes
    // last because loadCatalogAndProgress returns early while course.value is null.
    LaunchedEffect(courseId) {
        val r = CourseRepo.detail(courseId)
        val data = r.data
        // Success needs both the success flag and non-null data. Otherwise the server message
        // becomes the error and the course state stays null.
        if (r.isSuccess && data != null) {
            course.value = data
            collected.value = data.favored
            error.value = null
        } else {
            error.value = r.msg
        }
        loading.value = false
        // The preview is requested only for logged-in users on a paid course, using the same free
        // test as PriceRow. A failed preview leaves price null, so the UI falls back to
        // course.price.
        if (data != null && loggedIn && data.isFree != 1 && data.price > 0.0) {
            val p = ShopRepo.courseOrderPreview(data.planId)
            price.value = if (p.isSuccess) p.data else null
        }
        loadCatalogAndProgress(loggedIn, course, catalog, catalogError, progress, myPlanIds)
    }

    val detail = course.value
    // A course counts as free either when it is flagged (isFree == 1) or when its price is zero or
    // less.
    val isFreeCourse = detail != null && (detail.isFree == 1 || detail.price <= 0.0)
    // Owned: enrolled plan, or any paid task already unlocked
    val owned = detail != null && (myPlanIds.value.contains(detail.planId) ||
        catalog.value?.let { cat -> cat.allTasks().any { it.isFree == 0 && it.myStatus != "locked" } } == true)
    // Order decides ties: guests always get GUEST, and ownership wins over free. So a logged-in
    // user who has joined a free course sees CONTINUE, not FREE_JOIN.
    val action = when {
        !loggedIn -> CourseAction.GUEST
        owned -> CourseAction.CONTINUE
        isFreeCourse -> CourseAction.FREE_JOIN
        else -> CourseAction.BUY_NOW
    }

    Column(Modifier.fillMaxSize().background(AppColors.Background)) {
        // Loading shows a spinner and an error shows its message. Only with neither, and a loaded
        // course, does the page render; otherwise the column stays empty.
        if (loading.value) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.Primary)
            }
        } else if (error.value != null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(error.value!!, color = AppColors.TextSecondary, fontSize = 13.sp)
            }
        } else if (course.value != null) {
            // The branch just checked course.value for null. Reading it once into c gives the
            // lambdas below this one snapshot.
            val c = course.value!!
            // Trial: not purchased and the catalog has free tasks
            val isTrial = catalog.value?.let { cat ->
                cat.purchased != 1 && cat.allTasks().any { it.isFree == 1 }
            } == true
            // The weighted column takes all the height left above the action bar.
            Column(Modifier.weight(1f)) {
                // Sharing passes the title, the course id wrapped in ShareContent.Course, and the
                // raw cover value.
                CourseHeader(theme, c, isTrial, onBack = { nav.pop() }, onShare = { ShareLinks.share(c.title, ShareContent.Course(c.id), c.cover) })
                Column(Modifier.padding(horizontal = theme.scalePx(18))) {
                    Spacer(Modifier.height(theme.scalePx(16)))
                    Text(
                        c.title,
                        color = AppColors.Ink,
                        fontSize = theme.scaleSp(20),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = GxSerifFamily,
                    )
                    Spacer(Modifier.height(theme.scalePx(12)))
                    PriceRow(theme, c, price.value)
                    Spacer(Modifier.height(theme.scalePx(14)))
                    val teacher = c.teachers.firstOrNull()
                    if (teacher != null) {
                        TeacherCard(theme, teacher.name, teacher.title, teacher.avatar,
                            onFollow = { nav.openTeacher(teacher) })
                    }
                    Spacer(Modifier.height(theme.scalePx(16)))
                    Row(
                        Modifier,
                        horizontalArrangement = Arrangement.spacedBy(theme.scalePx(24)),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Tabs are drawn in CourseTab declaration order. A tap only sets
                        // activeTab, which recomposes the body below.
                        for (tab in CourseTab.entries) {
                            val selected = tab == activeTab.value
                            Text(
                                tab.label,
                                Modifier.clickable { activeTab.value = tab }.padding(bottom = theme.scalePx(10)),
                                color = if (selected) AppColors.Primary else AppColors.TextSecondary,
                                fontSize = theme.scaleSp(14),
                                fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
                            )
                        }
                    }
                }
                // The body box takes the height left under the tabs, and each tab view fills it
                // with fillMaxSize.
                Box(Modifier.weight(1f).fillMaxWidth()) {
                    when (activeTab.value) {
                        CourseTab.INTRO -> CourseDescription(c)
                        CourseTab.TEACHER -> TeacherList(c)
                        // While the catalog is null, this tab shows the catalog's empty text
                        // instead of a spinner.
                        CourseTab.CATALOG -> CatalogList(
                            catalog = catalog.value,
                            onTaskClick = { task -> nav.openTask(context, c, task) },
                        )
                    }
                }
            }
            // Placed after the weighted column, the action bar stays pinned at the bottom of the
            // screen.
            CourseActionBar(
                theme, action, c, price.value, collected.value,
                onCollect = {
                    if (!loggedIn) {
                        // Collecting needs a login, so guests are sent to the login screen
                        // instead.
                        nav.toLogin()
                    } else {
                        // The request sends the opposite of the current flag, and the icon flips
                        // only after the server accepts it. On failure a toast shows the message
                        // and the icon stays as it was.
                        scope.launch {
                            val r = CourseRepo.setCollected(c.id, !collected.value)
                            if (r.isSuccess) {
                                collected.value = !collected.value
                            } else {
                                Toast.makeText(context, r.msg, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                },
                onBuy = {
                    when (action) {
                        CourseAction.GUEST -> nav.toLogin()
                        // Continue opens the last studied task when lastTaskId is positive, else
                        // the first catalog task, else 0. For example, lastTaskId 0 with a first
                        // task id of 17 opens task 17.
                        CourseAction.CONTINUE -> nav.openLearning(c, progress.value?.lastTaskId?.takeIf { it > 0 } ?: catalog.value?.allTasks()?.firstOrNull()?.id ?: 0)
                        // After a successful free join the catalog, progress and plan ids are
                        // reloaded. Once the study list includes this plan, owned becomes true and
                        // the button switches to CONTINUE.
                        CourseAction.FREE_JOIN -> scope.launch {
                            val r = ShopRepo.joinFree(c.planId)
                            if (r.isSuccess) {
                                loadCatalogAndProgress(loggedIn, course, catalog, catalogError, progress, myPlanIds)
                            } else {
                                Toast.makeText(context, r.msg, Toast.LENGTH_SHORT).show()
                            }
                        }
                        // Paid courses go to checkout with the whole CourseDetail.
                        CourseAction.BUY_NOW -> nav.openCheckout(c)
                    }
                },
            )
        }
    }
}

/** Loads the catalog, and for a logged-in user also the plan progress and the ids of owned plans. */
suspend fun loadCatalogAndProgress(
    loggedIn: Boolean,
    course: MutableState<CourseDetail?>,
    catalog: MutableState<CourseCatalog?>,
    catalogError: MutableState<String?>,
    progress: MutableState<PlanProgress?>,
    myPlanIds: MutableState<Set<Int>>,
) {
    // Without a loaded course there is no plan id, so nothing is fetched and no state changes.
    val c = course.value ?: return
    val id = c.planId
    // The catalog and its error message are written together: success stores the catalog and
    // clears the message, while failure clears any previous catalog.
    val (cat, msg) = parseCatalogResponse(CourseRepo.catalog(id))
    catalog.value = cat
    catalogError.value = msg
    // Guests stop after the catalog, so progress and plan ids keep whatever values they had.
    if (!loggedIn) return
    val progressRes = StudyRepo.progress(id)
    // A failed progress fetch sets progress to null, which makes Continue fall back to the first
    // catalog task.
    progress.value = if (progressRes.isSuccess) progressRes.data else null
    val mineRes = StudyRepo.fetchStudyList()
    val mine = if (mineRes.isSuccess) mineRes.data else null
    // Owned plan ids are the plan ids of the study list entries. If the fetch fails, the previous
    // set is kept, so ownership shown on screen is not dropped.
    myPlanIds.value = mine?.map { it.plan.id }?.toSet() ?: myPlanIds.value
}

fun parseCatalogResponse(r: ApiResult<CourseCatalog>): Pair<CourseCatalog?, String?> {
    // Success needs both the success flag and data; success with null data falls through to the
    // error path.
    if (r.isSuccess && r.data != null) return r.data to null
    val msg = r.msg
    // A blank server message is replaced with a default Chinese load-failure text, so failure
    // always yields a non-blank message.
    val message = if (msg.isBlank()) "课程目录加载失败,请稍后重试" else msg
    return null to message
}

/** 秒 → m:ss。 */
fun formatDuration(seconds: Int): String {
    // Zero or negative seconds give an empty string, which is why callers also check for a
    // positive length.
    if (seconds <= 0) return ""
    // Minutes are not wrapped into hours: 3725 seconds gives "62:05".
    return String.format("%d:%02d", seconds / 60, seconds % 60)
}
