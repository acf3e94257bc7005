/*
 * Builds the free open-course video page around a single ExoPlayer, with playback controls over
 * the video, then metadata, action chips and recommended courses below it. OpenCourseVideoScreen
 * keeps all page state in remembered Compose state holders. It starts a load effect and a
 * progress-polling effect, both keyed on the id, and passes the state either to a split-pane
 * layout or to OpenCourseVideoContent, depending on the layout mode. The content reads those
 * holders and calls the top-level helpers, which write back into the same holders: togglePlayPause
 * keeps isPlaying and the player in step, toggleLike and toggleFavorite update state from
 * coroutines on the screen's scope, and loadStream either feeds a URL to the player or sets the
 * error text. The screen's dispose effects release the player and clear keep-screen-on when it
 * leaves composition.
 */
package com.gartevio.guoxue.ui.discover

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.OvVideoDetail
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.player.PlayerBackdrop
import com.gartevio.guoxue.ui.player.showPlayerPanel
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.CoroutineScope
import android.widget.Toast
import com.gartevio.guoxue.data.LikeService
import com.gartevio.guoxue.data.OpenVideoRepo
import com.gartevio.guoxue.data.OvRecCourse
import com.gartevio.guoxue.data.SafeApiCaller
import com.gartevio.guoxue.net.RetrofitClient
import com.gartevio.guoxue.share.ShareContent
import com.gartevio.guoxue.share.ShareLinks
import com.gartevio.guoxue.ui.nav.NavDestination
import kotlinx.coroutines.launch

/**
 * Pill-shaped tappable chip used for the like, share, favorite and QR actions. The caller's
 * modifier comes first, so a weight passed in decides the chip's width while the chip itself fixes
 * the height.
 */
@Composable
fun ActionChip(text: String, modifier: Modifier, onClick: () -> Unit) {
    val scale = rememberDesignScale()
    // The height is 38 and the corner radius 19, exactly half of it, so both ends are full
    // semicircles. Clipping comes before the background so the fill follows the rounded shape, and
    // the border reuses the same shape so it traces the clipped outline.
    Box(
        modifier = modifier
            .height(scale.scalePx(38))
            .clip(RoundedCornerShape(scale.scalePx(19)))
            .background(AppColors.Surface)
            .border(1.dp, AppColors.Border, RoundedCornerShape(scale.scalePx(19)))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = AppColors.InkSoft, fontSize = scale.scaleSp(12.5))
    }
}

/**
 * Entry screen for one open-course video. It creates the player and the page state, wires up the
 * lifecycle effects, and picks a layout from the current layout mode.
 */
@Composable
fun OpenCourseVideoScreen(id: Int, nav: NavActions) {
    val scale = rememberDesignScale()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val appMode = LocalGxLayoutMode.current
    // These holders use remember without a key, so they survive recomposition but keep their
    // values if id changes. Only liveStatus below is keyed on id.
    val detail = remember { mutableStateOf<OvVideoDetail?>(null) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // Starts true to match the player's playWhenReady = true, so the first icon shown is the pause
    // icon.
    val isPlaying = remember { mutableStateOf(true) }
    val liked = remember { mutableStateOf(false) }
    val likeCount = remember { mutableStateOf(0) }
    val favorited = remember { mutableStateOf(false) }
    val position = remember { mutableLongStateOf(0L) }
    val duration = remember { mutableLongStateOf(0L) }
    // Keyed on id, so it resets to an empty string for a new id. It is compared with "living" to
    // decide whether the live indicator replaces the time label.
    val liveStatus = remember(id) { mutableStateOf("") }
    val view = LocalView.current
    // Keeps the display awake while this screen is in composition; the dispose block turns it off
    // again when the screen leaves.
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        onDispose { view.keepScreenOn = false }
    }
    // Built once per composition of this screen. Because playWhenReady is true, playback begins as
    // soon as a media item is set and prepared.
    val player = remember { ExoPlayer.Builder(context).build().apply { playWhenReady = true } }
    // Frees the player's decoders and resources when the screen leaves composition. The remembered
    // instance must not be used after this runs.
    DisposableEffect(Unit) {
        onDispose { player.release() }
    }
    // The pause callback pauses the player and clears isPlaying to match.
    showPlayerPanel(appMode) { player.pause(); isPlaying.value = false }
    // Restarts whenever id changes and cancels any run still going for the previous id. The object
    // is constructed and then invoked at once.
    LaunchedEffect(id) {
        FreePlayLoadCoroutine(id, errorMessage, detail, liveStatus, player)()
    }
    // Polls the player so the progress bar and time label stay current.
    LaunchedEffect(id) {
        // Runs until the composition leaves or the id changes; every 20 s of playing is reported as watch progress.
        FreePlayProgressLoop(player, scope, position, duration, id).run()
    }
    // The split layout receives plain values read now plus a toggle lambda, so it recomposes from
    // snapshots. The other mode receives the holders themselves, along with the scope and context,
    // so its chips can write likes, favorites and other state.
    if (appMode == LayoutMode.SPLIT) {
        FreePlayVideoLayout(
            id,
            nav,
            player,
            detail.value,
            errorMessage.value,
            liveStatus.value,
            isPlaying.value,
            position.longValue,
            duration.longValue,
            { togglePlayPause(player, isPlaying) }
        )
    } else {
        OpenCourseVideoContent(
            scale, player, isPlaying, errorMessage, nav, detail, liveStatus, duration, position,
            scope, context, likeCount, liked, favorited
        )
    }
}

/**
 * Returns the current value. When called during composition, the read subscribes the caller to
 * later changes.
 */
fun isChecked(state: MutableState<Boolean>): Boolean = state.value

fun stateText(state: MutableState<String>): String = state.value

/**
 * Lays out a 250-unit-high player area on top, with a scrollable details column filling the rest.
 * All interaction writes back into the holders passed in from OpenCourseVideoScreen.
 */
@Composable
fun OpenCourseVideoContent(
    scale: DensityScale,
    player: ExoPlayer,
    isPlaying: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    nav: NavActions,
    detail: MutableState<OvVideoDetail?>,
    liveStatus: MutableState<String>,
    duration: MutableLongState,
    position: MutableLongState,
    scope: CoroutineScope,
    context: Context,
    likeCount: MutableState<Int>,
    liked: MutableState<Boolean>,
    favorited: MutableState<Boolean>
) {
    Column(modifier = Modifier.fillMaxSize().background(AppColors.Background)) {
        // A tap anywhere on the video area toggles playback. Passing a null indication suppresses
        // the ripple, and the interaction source is remembered so it stays the same across
        // recompositions.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(scale.scalePx(250))
                .drawBehindGradient(150.0f, 0.0f to Color(0xFF34291F), 1.0f to Color(0xFF1E1712))
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    togglePlayPause(player, isPlaying)
                }
        ) {
            // The factory runs once and attaches the shared player to a platform PlayerView.
            // Composables declared after it in this Box draw on top of the video.
            AndroidView(
                factory = { ctx -> PlayerView(ctx).apply { this.player = player } },
                modifier = Modifier.fillMaxSize()
            )
            // An error takes precedence over everything else. The spinner shows only while there
            // is no error and no detail yet; once detail is loaded, neither appears.
            val error = errorMessage.value
            if (error != null) {
                // When logged out, the error text is paired with a login button that calls
                // nav.onLogout() to leave for the login flow. When logged in, only the text is
                // shown.
                if (!AuthStorage.isLoggedIn()) {
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(text = error, color = Color.White, fontSize = scale.scaleSp(13))
                        Spacer(modifier = Modifier.height(scale.scalePx(14)))
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(scale.scalePx(19)))
                                .background(AppColors.Primary)
                                .clickable { nav.onLogout() }
                                .padding(horizontal = scale.scalePx(22), vertical = scale.scalePx(9))
                        ) {
                            Text(
                                text = "去登录",
                                color = Color.White,
                                fontSize = scale.scaleSp(13),
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                } else {
                    Text(
                        text = error,
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        fontSize = scale.scaleSp(13)
                    )
                }
            } else if (detail.value == null) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = AppColors.Primary)
            }
            // Overlay filling the video box. The top row sits below the status bar, and the
            // weighted spacer pushes the control row to the bottom edge.
            Column(modifier = Modifier.statusBarsPadding().fillMaxSize()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(scale.scalePx(34))
                        .padding(horizontal = scale.scalePx(14)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The back glyph pops the navigation stack; the horizontal padding enlarges
                    // its tap target.
                    Text(
                        text = "‹",
                        modifier = Modifier.clickable { nav.pop() }.padding(horizontal = scale.scalePx(4)),
                        color = Color.White,
                        fontSize = scale.scaleSp(24)
                    )
                    Spacer(modifier = Modifier.weight(1.0f))
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(scale.scalePx(12)))
                            .background(Color(0x29E2C489))
                            .border(1.dp, Color(0x4DE2C489), RoundedCornerShape(scale.scalePx(12)))
                            .padding(horizontal = scale.scalePx(10), vertical = scale.scalePx(4))
                    ) {
                        Text(text = "公开课 · 免费", color = Color.White, fontSize = scale.scaleSp(10.5))
                    }
                }
                Spacer(modifier = Modifier.weight(1.0f))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = scale.scalePx(14), end = scale.scalePx(14), bottom = scale.scalePx(12)),
                    horizontalArrangement = Arrangement.spacedBy(scale.scalePx(10)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon and its description follow isPlaying, not the player's real state.
                    // They stay accurate only for changes made through togglePlayPause or the
                    // panel's pause callback.
                    Icon(
                        painter = painterResource(if (isPlaying.value) R.drawable.ic_pause else R.drawable.ic_play),
                        contentDescription = if (isPlaying.value) "暂停" else "播放",
                        modifier = Modifier.size(scale.scalePx(18)).clickable { togglePlayPause(player, isPlaying) },
                        tint = Color.White
                    )
                    // Both conditions must hold. A live-kind video whose status is anything other
                    // than "living" gets the normal progress bar and time label.
                    val isLive = detail.value?.kind == "live" && stateText(liveStatus) == "living"
                    // The bar fraction is position over duration, clamped to 0..1; for example,
                    // 30000 / 120000 gives 0.25. A zero duration gives 0 so nothing divides by
                    // zero, and a live stream shows a full bar.
                    PlayerBackdrop(
                        time = if (isLive) 1.0f
                        else if (duration.longValue > 0L) (position.longValue.toFloat() / duration.longValue).coerceIn(0.0f, 1.0f)
                        else 0.0f,
                        modifier = Modifier.weight(1.0f)
                    )
                    // Live playback shows a dot with a live label instead of elapsed and total
                    // time, since a live stream has no fixed end.
                    if (isLive) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(scale.scalePx(4)),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(scale.scalePx(5))
                                    .clip(CircleShape)
                                    .background(AppColors.Primary)
                            )
                            Text(text = "直播中", color = Color(0xCCF4EADA), fontSize = scale.scaleSp(11))
                        }
                    } else {
                        // Both values are formatted as mm:ss, so 30000 and 120000 render as "00:30
                        // / 02:00".
                        Text(
                            text = formatDuration(position.longValue) + " / " + formatDuration(duration.longValue),
                            color = Color(0xCCF4EADA),
                            fontSize = scale.scaleSp(11)
                        )
                    }
                }
            }
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    start = scale.scalePx(18),
                    top = scale.scalePx(14),
                    end = scale.scalePx(18),
                    bottom = scale.scalePx(22)
                ),
            verticalArrangement = Arrangement.spacedBy(scale.scalePx(13))
        ) {
            // The title, chips and recommendations appear only after detail has loaded. Until then
            // the column is empty apart from its padding.
            val current = detail.value
            if (current != null) {
                Column {
                    Text(
                        text = current.title,
                        color = AppColors.Ink,
                        fontSize = scale.scaleSp(18),
                        fontWeight = FontWeight.Bold,
                        fontFamily = GxSerifFamily,
                        lineHeight = scale.scaleSp(27)
                    )
                    Spacer(modifier = Modifier.height(scale.scalePx(7)))
                    val meta = StringBuilder()
                    // Builds one meta line from the kind label, the view count and, if present,
                    // the teacher. For example, a recorded lesson with 1200 views and a blank
                    // teacher gets just the first two parts.
                    meta.append(if (current.kind == "live") "直播公开课" else "录播公开课")
                    meta.append(" · " + current.views + " 次观看")
                    if (!current.teacher.isBlank()) {
                        meta.append(" · " + current.teacher)
                    }
                    Text(text = meta.toString(), color = AppColors.TextSecondary, fontSize = scale.scaleSp(11.5))
                }
                Row(horizontalArrangement = Arrangement.spacedBy(scale.scalePx(8))) {
                    // A positive count always wins, showing the count even when not liked. With a
                    // count of zero, the label falls back to the liked or unliked text.
                    val likeText = if (likeCount.value > 0) "赞 " + likeCount.value
                    else if (isChecked(liked)) "已赞" else "点赞"
                    // Each of the four chips has weight 1, so each takes a quarter of the row.
                    ActionChip(likeText, Modifier.weight(1.0f)) { toggleLike(nav, scope, current, liked, likeCount) }
                    ActionChip("分享", Modifier.weight(1.0f)) { shareCourse(current) }
                    val favoriteText = if (favorited.value) "已收藏" else "收藏"
                    ActionChip(favoriteText, Modifier.weight(1.0f)) { toggleFavorite(nav, scope, current, favorited) }
                    ActionChip("二维码", Modifier.weight(1.0f)) { showQrCode(context) }
                }
                // The whole recommendations card is skipped when the list is empty.
                if (!current.recommended_courses.isEmpty()) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(scale.scalePx(14)))
                            .drawBehindGradient(150.0f, 0.0f to Color(0xFFFFFDF8), 1.0f to Color(0xFFFDF3E4))
                            .border(1.dp, Color(0xFFE2C9A6), RoundedCornerShape(scale.scalePx(14)))
                            .padding(horizontal = scale.scalePx(14), vertical = scale.scalePx(13))
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(scale.scalePx(8)),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = "★", color = AppColors.Gold, fontSize = scale.scaleSp(14))
                            Text(
                                text = "推荐课程 / 线下班",
                                color = AppColors.Ink,
                                fontSize = scale.scaleSp(14.5),
                                fontWeight = FontWeight.Bold,
                                fontFamily = GxSerifFamily
                            )
                        }
                        Spacer(modifier = Modifier.height(scale.scalePx(11)))
                        Column(verticalArrangement = Arrangement.spacedBy(scale.scalePx(9))) {
                            // Tapping a row both reports the click and opens that course's detail
                            // page, through openRecommendedCourse.
                            for (course in current.recommended_courses) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable { openRecommendedCourse(scope, nav, course, current) },
                                    horizontalArrangement = Arrangement.spacedBy(scale.scalePx(10)),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Box(
                                        modifier = Modifier
                                            .size(width = scale.scalePx(56), height = scale.scalePx(42))
                                            .clip(RoundedCornerShape(scale.scalePx(9)))
                                            .drawBehindGradient(135.0f, 0.0f to Color(0xFFEFE4D0), 1.0f to Color(0xFFC9A574)),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // A blank cover URL shows a calligraphy placeholder glyph
                                        // on the gradient instead of loading an image.
                                        if (!course.cover.isBlank()) {
                                            AsyncImage(
                                                model = course.cover,
                                                contentDescription = course.title,
                                                modifier = Modifier.fillMaxSize(),
                                                contentScale = ContentScale.Crop
                                            )
                                        } else {
                                            Text(
                                                text = "课",
                                                color = Color(0x80B23A2E),
                                                fontSize = scale.scaleSp(20),
                                                fontFamily = GxCalligraphyFamily
                                            )
                                        }
                                    }
                                    Column(modifier = Modifier.weight(1.0f)) {
                                        Text(
                                            text = course.title,
                                            color = AppColors.Ink,
                                            fontSize = scale.scaleSp(12.5),
                                            fontWeight = FontWeight.SemiBold,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1
                                        )
                                        // The learner-count line appears only for a positive
                                        // count, so zero or negative values leave just the title.
                                        if (course.student_num > 0) {
                                            Text(
                                                text = course.student_num.toString() + " 人在学",
                                                modifier = Modifier.padding(top = scale.scalePx(3)),
                                                color = Color(0xFF8A5A2E),
                                                fontSize = scale.scaleSp(10.5)
                                            )
                                        }
                                    }
                                    Box(
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(scale.scalePx(13)))
                                            .drawBehindGradient(168.0f, 0.0f to Color(0xFFC0402F), 1.0f to Color(0xFFA5291F))
                                            .padding(horizontal = scale.scalePx(12), vertical = scale.scalePx(6))
                                    ) {
                                        Text(text = "去看", color = Color.White, fontSize = scale.scaleSp(11.5))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Flips the state first and then drives the player from the new value. For example, true becomes
 * false and the player is paused. The UI and the player agree only if they agreed before the call.
 */
fun togglePlayPause(player: ExoPlayer, isPlaying: MutableState<Boolean>) {
    isPlaying.value = !isPlaying.value
    if (isPlaying.value) player.play() else player.pause()
}

/**
 * A blank URL sets the no-address error and leaves the player untouched. Otherwise it replaces the
 * current item, prepares it and starts playback.
 */
fun loadStream(player: ExoPlayer, errorMessage: MutableState<String?>, streamUrl: String, isLive: Boolean) {
    if (streamUrl.isBlank()) {
        errorMessage.value = "暂无播放地址"
    } else {
        // For live streams the HLS MIME type is set explicitly, so ExoPlayer uses its HLS handling
        // even if the URL has no .m3u8 extension. A null type lets the player infer the format
        // from the URI.
        val mime = if (isLive) MimeTypes.APPLICATION_M3U8 else null
        val item = MediaItem.Builder().setUri(Uri.parse(streamUrl)).setMimeType(mime).build()
        player.setMediaItem(item)
        player.prepare()
        player.play()
    }
}

/**
 * Converts milliseconds to minutes and seconds with whole-second truncation. For example, 125999
 * becomes 125 s, shown as "02:05". Negative input is clamped to 00:00, and minutes are not capped
 * at 59, so 3725000 shows as "62:05".
 */
fun formatDuration(millis: Long): String {
    val totalSeconds = (millis / 1000).coerceAtLeast(0L)
    val m = totalSeconds / 60
    val s = totalSeconds % 60
    return String.format("%02d:%02d", m, s)
}

/** 点赞 / 取消点赞；未登录先去登录。 */
fun toggleLike(nav: NavActions, scope: CoroutineScope, current: OvVideoDetail, liked: MutableState<Boolean>, likeCount: MutableState<Int>) {
    // Early exit for logged-out users: the returned Unit from onLogout ends the function before
    // any request is launched.
    if (!AuthStorage.isLoggedIn()) return nav.onLogout()
    scope.launch { VideoLikeLoader(current, liked, likeCount)() }
}

/** 收藏 / 取消收藏；未登录先去登录。 */
fun toggleFavorite(nav: NavActions, scope: CoroutineScope, current: OvVideoDetail, favorited: MutableState<Boolean>) {
    if (!AuthStorage.isLoggedIn()) return nav.onLogout()
    scope.launch {
        // The favorite flag is taken from the server reply rather than flipped locally, so the
        // chip shows whatever state the server reports after the toggle.
        val r = SafeApiCaller.safeCall { SafeApiCaller.api.toggleFav("openvideo", current.id) }
        // When the call yields no data, favorited keeps its previous value and the chip label does
        // not change.
        r.data?.let { favorited.value = it.favored }
    }
}

/**
 * Shares the course title and cover, with a free-play link built from the video id.
 */
fun shareCourse(current: OvVideoDetail) = ShareLinks.share(current.title, ShareContent.FreePlay(current.id), current.cover)

/** 本页没有可展示的二维码时提示。 */
fun showQrCode(context: Context) = Toast.makeText(context, "暂无二维码", Toast.LENGTH_SHORT).show()

/** 上报推荐点击后打开推荐课程。 */
fun openRecommendedCourse(scope: CoroutineScope, nav: NavActions, course: OvRecCourse, current: OvVideoDetail) {
    // The report is launched on the screen's scope and is not awaited, so navigation below happens
    // immediately, without waiting for the report to finish.
    scope.launch { FreePlayColumnEffect(current, course) }
    // The destination takes the course set id as a string, so the numeric id is converted before
    // pushing.
    nav.push(NavDestination.CourseDetail(course.course_set_id.toString()))
}
