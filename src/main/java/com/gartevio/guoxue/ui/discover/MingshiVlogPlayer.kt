/*
 * Full-screen player that plays a teacher's short videos one after another, as a phone overlay or
 * a tablet side panel. A launched effect loads the teacher detail and filters its items into the
 * playlist. The index into that list selects the current item, and a second effect fetches that
 * item's play address and loads it into one ExoPlayer kept for the screen's whole life. A polling
 * loop copies position and duration into state every 300 ms for the progress bar. Local functions
 * for play/pause, favorite, follow and quality change the shared state and the player; the phone
 * branch calls them directly, the tablet branch receives them as lambdas, and vertical swipes move
 * the index, which restarts the fetch-and-play cycle.
 */
package com.gartevio.guoxue.ui.discover

import android.app.Activity
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.DiscoverRepository
import com.gartevio.guoxue.data.DiscoverVideoApi
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.PlayerQualityPrefs
import com.gartevio.guoxue.data.SafeApiCaller
import com.gartevio.guoxue.data.SearchRepo
import com.gartevio.guoxue.data.SearchRepoTeacherDetailLambda
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.data.VideoType
import com.gartevio.guoxue.data.teacherFollow
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.net.RetrofitClient
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.share.ShareContent
import com.gartevio.guoxue.share.ShareLinks
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.player.PlayProgressBar
import com.gartevio.guoxue.ui.player.showPlayerPanel
import com.gartevio.guoxue.ui.player.showSelectorMenu
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds all of the screen's state and owns the player. startIndex is only a request that is
 * clamped once the playlist arrives, and teacherId keys the remembered state so that a different
 * teacher starts fresh.
 */
@Composable
fun MingshiVlogPlayerScreen(
    teacherId: Int,
    startIndex: Int,
    nav: NavActions
) {
    // ds scales every size and font below; ActionButton and the tablet layout request the same
    // scale again on their own.
    val ds = rememberDesignScale()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // These five values are remembered with teacherId as the key, so they reset when the screen is
    // reused for another teacher; the values declared after them carry across that change.
    var teacher by remember(teacherId) { mutableStateOf<TeacherDetailData?>(null) }
    var playlist by remember(teacherId) { mutableStateOf<List<MingshiItem>>(emptyList()) }
    var index by remember(teacherId) { mutableIntStateOf(startIndex) }
    var teacherFollowed by remember(teacherId) { mutableStateOf(false) }
    var favored by remember(teacherId) { mutableStateOf(false) }
    // Starts true to match playWhenReady on the player. It is the UI's copy of the play state, and
    // every path here that plays or pauses the player also updates it.
    var playing by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf<String?>(null) }
    var positionMs by remember { mutableLongStateOf(0L) }
    var durationMs by remember { mutableLongStateOf(0L) }

    // 全屏沉浸：沉浸状态栏，离开时恢复
    val view = LocalView.current
    // Runs once per entry. It saves the window's status bar color and icon appearance, forces a
    // black bar with light icons, and restores both on dispose. Without an Activity behind the
    // view it installs an empty dispose and changes nothing.
    @Suppress("DEPRECATION")
    DisposableEffect(Unit) {
        val window = (view.context as? Activity)?.window ?: return@DisposableEffect onDispose { }
        val controller = WindowCompat.getInsetsController(window, view)
        val prevColor: Int? = window.statusBarColor
        val prevLight: Boolean? = controller.isAppearanceLightStatusBars
        window.statusBarColor = android.graphics.Color.BLACK
        controller.isAppearanceLightStatusBars = false
        onDispose {
            prevColor?.let { window.statusBarColor = it }
            prevLight?.let { controller.isAppearanceLightStatusBars = it }
        }
    }

    // One player serves the whole screen and is not keyed by item; moving to another item replaces
    // its media item instead. REPEAT_MODE_ONE loops the current clip, so only a swipe moves on to
    // the next one.
    val player = remember {
        ExoPlayer.Builder(context).build().apply {
            playWhenReady = true
            repeatMode = Player.REPEAT_MODE_ONE
        }
    }
    // Releases the player when the screen leaves composition.
    DisposableEffect(Unit) { onDispose { player.release() } }

    val layoutMode = LocalGxLayoutMode.current
    // Hands the panel helper a callback that pauses the player and clears playing together, so the
    // play icon stays in step with the player.
    showPlayerPanel(layoutMode) { player.pause(); playing = false }

    // 拉老师信息 + 全量短片列表
    LaunchedEffect(teacherId) {
        // Runs again only when teacherId changes. Success needs both the success flag and non-null
        // data; anything else shows the response message, or a fixed fallback when that message is
        // empty.
        val resp = SearchRepo.safeCall { SearchRepoTeacherDetailLambda(teacherId)() }
        if (resp.isSuccess && resp.data != null) {
            val detail = resp.data!!
            teacher = detail
            teacherFollowed = detail.followed
            // Only items for which VideoType.isVlogOrClip returns true join the playlist, so index
            // counts within this filtered list and not within the teacher's full item list.
            playlist = detail.items.filter { VideoType.isVlogOrClip(it.type) }
            if (playlist.isEmpty()) error = "这位老师暂时没有可连播的短片"
            // Clamps the requested start to the list: startIndex 7 with 5 items gives 4. An empty
            // list gives coerceIn(0, 0), so 0, which getOrNull then turns into no current item.
            index = startIndex.coerceIn(0, maxOf(0, playlist.size - 1))
        } else {
            error = resp.msg.ifEmpty { "加载失败" }
        }
    }

    // currentItem is null while loading, on an empty playlist and after a failed load; the effects
    // and the UI below check for that.
    val currentItem = playlist.getOrNull(index)
    // Keyed by the item id, so each new item re-reads the saved preference. The fetch effect may
    // then replace it with the quality whose URL the server actually returned.
    var quality by remember(currentItem?.id) { mutableStateOf(PlayerQualityPrefs.getQuality()) }
    var qualities by remember(currentItem?.id) { mutableStateOf<List<PlayQuality>>(emptyList()) }

    // 每当 index 变化，拉取该条播放地址 + 重置收藏状态 + 切换播放
    LaunchedEffect(currentItem?.id) {
        // favored and both progress values are reset before the request, so the previous item's
        // state never shows while the new address loads.
        if (currentItem == null) return@LaunchedEffect
        favored = false
        positionMs = 0L
        durationMs = 0L
        val resp = SafeApiCaller.safeCall { RetrofitClient.createService(DiscoverVideoApi::class.java).video(currentItem.id) }
        // playUrl is asked for the current quality. Missing data or a missing URL becomes "" and
        // falls into the error branch.
        val url = resp.data?.playUrl(quality).orEmpty()
        if (resp.isSuccess && url.isNotBlank()) {
            qualities = resp.data?.qualities.orEmpty()
            // Sets the selected quality to the entry whose URL equals the one being played,
            // ignoring a blank label; when no entry matches, the earlier value stays.
            qualities.firstOrNull { it.url == url }?.quality?.takeIf { it.isNotBlank() }?.let { quality = it }
            // An .m3u8 address is given the HLS MIME type so ExoPlayer builds an HLS source. null
            // lets it infer the type from the URL.
            val mimeType = if (url.substringBefore('?').endsWith(".m3u8")) "application/x-mpegURL" else null
            // The new media item replaces the old one, prepare starts loading it, and play is
            // needed because an earlier pause may have cleared playWhenReady.
            player.setMediaItem(MediaItem.Builder().setUri(Uri.parse(url)).setMimeType(mimeType).build())
            player.prepare()
            player.play()
            playing = true
            // A good address clears any error left over from a previous item.
            error = null
        } else {
            // Clearing the media items keeps the previous clip from playing on behind the error
            // message.
            player.clearMediaItems()
            playing = false
            error = resp.msg.ifEmpty { "暂无播放地址" }
        }
    }

    // 监听播放器进度
    LaunchedEffect(player) {
        // Polls rather than listening to player events. The loop ends only when the effect is
        // cancelled as the screen leaves composition.
        while (true) {
            positionMs = player.currentPosition
            // duration is a negative sentinel (C.TIME_UNSET) until the length is known; clamping
            // turns it into 0, which the progress bar treats as no progress.
            durationMs = player.duration.coerceAtLeast(0L)
            delay(300)
        }
    }

    // Flips the UI flag first and then drives the player from the new value, so the two agree.
    fun togglePlayback() {
        playing = !playing
        if (playing) player.play() else player.pause()
    }

    // Does nothing without a current item. A logged-out user is sent through nav.onLogout instead
    // of the request being made.
    fun toggleFav() {
        val item = currentItem ?: return
        if (!AuthStorage.isLoggedIn()) {
            nav.onLogout()
            return
        }
        scope.launch {
            // Asks for the opposite of the current flag. On success the server's value wins, and
            // when the data carries none the flag is flipped locally. A failure leaves the flag
            // unchanged.
            val resp = DiscoverRepository.setFavorited(item.id, !favored)
            if (resp.isSuccess) {
                favored = resp.data?.favored ?: !favored
            }
        }
    }

    // Uses the same login gate as toggleFav. The request carries only teacherId and no desired
    // state.
    fun toggleFollow() {
        if (!AuthStorage.isLoggedIn()) {
            nav.onLogout()
            return
        }
        scope.launch {
            val resp = SearchRepo.safeCall { SearchRepo.teacherFollow(teacherId) }
            // Prefers the state reported by the server, flipping locally when the response carries none.
            if (resp.isSuccess) teacherFollowed = resp.data?.followed ?: !teacherFollowed
        }
    }

    // 切换清晰度：保持当前进度和播放状态
    fun switchQuality(q: PlayQuality) {
        // Choosing the quality already in use does nothing, so tapping it does not reload the
        // stream.
        if (q.quality == quality) return
        // Position and playWhenReady are read before the media item is replaced, because the new
        // item would otherwise start from the beginning.
        val pos = player.currentPosition
        val play = player.playWhenReady
        quality = q.quality
        // The choice is saved, so the next item's remembered quality starts from it.
        PlayerQualityPrefs.setQuality(q.quality)
        val uri = Uri.parse(q.url)
        // Passing pos as the start position makes the new stream resume where the old one stood:
        // 42000 ms in stays 42000 ms in. The MIME rule is the same as in the fetch effect.
        player.setMediaItem(
            MediaItem.Builder().setUri(uri).setMimeType(if (q.url.substringBefore('?').endsWith(".m3u8")) "application/x-mpegURL" else null).build(),
            pos
        )
        player.prepare()
        // Restores the earlier play state instead of always playing, so a paused video stays
        // paused after a switch.
        player.playWhenReady = play
        playing = play
    }

    // 播放主体：点击切换播放/暂停，上下滑动切换上一条/下一条
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF141010))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { togglePlayback() }
            .pointerInput(playlist.size) {
                // Keyed by playlist.size, so the gesture block restarts once the list arrives.
                // dragY adds up the movement of one drag and is reset when the drag ends. A
                // negative total means upward: a drag totalling -80 px at index 2 of 5 moves to
                // index 3, and at the last item nothing changes. Changing index changes
                // currentItem and so triggers the fetch effect.
                var dragY = 0f
                detectVerticalDragGestures(
                    onDragEnd = {
                        if (dragY < 0f && index < playlist.size - 1) index += 1
                        else if (dragY > 0f && index > 0) index -= 1
                        dragY = 0f
                    },
                    onVerticalDrag = { _, dragAmount -> dragY += dragAmount }
                )
            }
    ) {
        // The phone layout stacks its overlays on top of the video; every other mode hands the
        // same state and actions to MingshiVlogTabletLayout.
        if (layoutMode == LayoutMode.PHONE) {
            // The built-in controller is hidden because this screen draws its own controls. The
            // factory runs once, so the view keeps the same player.
            AndroidView(
                factory = { ctx ->
                    PlayerView(ctx).apply {
                        useController = false
                        this.player = player
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
            // An error takes the place of the spinner, and the spinner shows only while there is
            // neither an error nor teacher data.
            if (error != null) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text("观", color = Color(0x33E2C489), fontSize = ds.scaleSp(56), fontFamily = GxCalligraphyFamily)
                    Spacer(Modifier.height(ds.scalePx(12)))
                    Text(error!!, color = Color(0xCCF4EADA), fontSize = ds.scaleSp(13))
                }
            } else if (teacher == null) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = AppColors.Gold)
            }

            // 顶栏
            Row(
                modifier = Modifier
                    .statusBarsPadding()
                    .fillMaxWidth()
                    .height(ds.scalePx(40))
                    .padding(horizontal = ds.scalePx(18)),
                horizontalArrangement = Arrangement.spacedBy(ds.scalePx(12)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "‹",
                    modifier = Modifier.clickable { nav.pop() },
                    color = Color.White,
                    fontSize = ds.scaleSp(24)
                )
                Column {
                    Text(
                        teacher?.name.orEmpty() + " · VLOG",
                        color = Color.White,
                        fontSize = ds.scaleSp(15),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = GxSerifFamily
                    )
                    // The counter is 1-based for display: index 0 shows as item 1 of the total.
                    if (playlist.isNotEmpty()) {
                        Text(
                            "第 ${index + 1} / ${playlist.size} 条 · 连播",
                            modifier = Modifier.padding(top = ds.scalePx(2)),
                            color = Color(0x80F4EADA),
                            fontSize = ds.scaleSp(10)
                        )
                    }
                }
            }

            // 右侧操作条
            Column(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = ds.scalePx(16)),
                verticalArrangement = Arrangement.spacedBy(ds.scalePx(20)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ActionButton(R.drawable.ic_tab_mingshi, "主页") {
                    nav.push(NavDestination.TeacherDetail(teacherId))
                }
                // When the item is favored, the selected flag tints the icon gold.
                ActionButton(R.drawable.ic_ms_bookmark, if (favored) "已收藏" else "收藏", favored) {
                    toggleFav()
                }
                ActionButton(R.drawable.ic_ms_share, "分享") {
                    shareVlog(currentItem, teacherId)
                }
            }

            // 底部：老师信息 + 标题 + 清晰度 + 进度
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(0f to Color.Transparent, 0.46f to Color(0xDB0F0C0A)))
                    .padding(start = ds.scalePx(18), top = ds.scalePx(40), end = ds.scalePx(18), bottom = ds.scalePx(22))
                    .navigationBarsPadding()
            ) {
                // Copied into a local so that the smart cast to non-null holds inside the block.
                // The teacher row, title, intro and quality selector show only when both the
                // teacher and a current item exist; the progress row below always shows.
                val detail = teacher
                if (detail != null && currentItem != null) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(ds.scalePx(9)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .size(ds.scalePx(34))
                                .clip(CircleShape)
                                .drawBehindGradient(140f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFCDB692))
                                .border(1.dp, Color(0x80E2C489), CircleShape)
                                .clickable { nav.push(NavDestination.TeacherDetail(teacherId)) },
                            contentAlignment = Alignment.Center
                        ) {
                            // When the avatar address cannot be resolved, the first character of
                            // the name is drawn instead, or a fixed character when the name is
                            // empty.
                            val avatarUrl = WebUrls.resolveMediaUrl(detail.avatar)
                            if (avatarUrl != null) {
                                AsyncImage(
                                    model = avatarUrl,
                                    contentDescription = detail.name,
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Crop
                                )
                            } else {
                                Text(
                                    detail.name.firstOrNull()?.toString() ?: "观",
                                    color = Color(0x8C5A4534),
                                    fontSize = ds.scaleSp(15),
                                    fontFamily = GxCalligraphyFamily
                                )
                            }
                        }
                        Text(
                            detail.name,
                            modifier = Modifier.clickable { nav.push(NavDestination.TeacherDetail(teacherId)) },
                            color = Color.White,
                            fontSize = ds.scaleSp(13.5),
                            fontWeight = FontWeight.Bold
                        )
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(ds.scalePx(12)))
                                .border(1.dp, Color(0x80F2C879), RoundedCornerShape(ds.scalePx(12)))
                                .clickable { toggleFollow() }
                                .padding(horizontal = ds.scalePx(12), vertical = ds.scalePx(4))
                        ) {
                            Text(
                                if (teacherFollowed) "已关注" else "关注",
                                color = AppColors.Gold,
                                fontSize = ds.scaleSp(11)
                            )
                        }
                    }
                    Text(
                        currentItem.title,
                        modifier = Modifier.padding(top = ds.scalePx(11)),
                        color = Color.White,
                        fontSize = ds.scaleSp(14.5),
                        lineHeight = ds.scaleSp(25.4),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    if (detail.intro.isNotBlank()) {
                        Text(
                            detail.intro,
                            modifier = Modifier.padding(top = ds.scalePx(6)),
                            color = Color(0x8CF4EADA),
                            fontSize = ds.scaleSp(11.5),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    // 清晰度切换（有的话才显示）
                    if (qualities.isNotEmpty()) {
                        // A selection goes through switchQuality, which keeps the current position
                        // and play state.
                        Row(modifier = Modifier.padding(top = ds.scalePx(10))) {
                            showSelectorMenu(quality, qualities) { switchQuality(it) }
                        }
                    }
                }

                // 进度
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = ds.scalePx(14)),
                    horizontalArrangement = Arrangement.spacedBy(ds.scalePx(10)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painterResource(if (playing) R.drawable.ic_pause else R.drawable.ic_play),
                        contentDescription = if (playing) "暂停" else "播放",
                        modifier = Modifier
                            .size(ds.scalePx(16))
                            .clickable { togglePlayback() },
                        tint = Color.White
                    )
                    // The fraction of the clip played: 30000 ms of 120000 ms gives 0.25. With a
                    // duration of 0 the bar stays at 0 rather than dividing by zero.
                    PlayProgressBar(
                        if (durationMs > 0L) positionMs.toFloat() / durationMs else 0f,
                        Modifier.weight(1f)
                    )
                    Text(
                        "${formatDuration(positionMs)} / ${formatDuration(durationMs)}",
                        color = Color(0xB3F4EADA),
                        fontSize = ds.scaleSp(10.5)
                    )
                }
            }
        } else {
            // The arguments are positional and must follow the parameter order of
            // MingshiVlogTabletLayout. The lambdas wrap the local functions, so both layouts share
            // the same actions.
            MingshiVlogTabletLayout(
                nav,
                teacherId,
                teacher,
                currentItem,
                index,
                playlist.size,
                playing,
                favored,
                teacherFollowed,
                error,
                positionMs,
                durationMs,
                quality,
                qualities,
                player,
                { togglePlayback() },
                { toggleFav() },
                { shareVlog(currentItem, teacherId) },
                { toggleFollow() },
                { switchQuality(it) }
            )
        }
    }
}

/**
 * Shares the current item's title with a teacher link. The cover address is resolved and becomes
 * "" when it cannot be resolved. Does nothing without an item.
 */
fun shareVlog(item: MingshiItem?, teacherId: Int) {
    if (item == null) return
    val url = WebUrls.resolveMediaUrl(item.cover).orEmpty()
    ShareLinks.share(item.title, ShareContent.Teacher(teacherId), url)
}

/**
 * A round icon button with its label underneath. selected only turns the icon tint gold, and the
 * label also serves as the icon's content description.
 */
@Composable
fun ActionButton(icon: Int, label: String, selected: Boolean = false, onClick: () -> Unit) {
    val ds = rememberDesignScale()
    Column(
        verticalArrangement = Arrangement.spacedBy(ds.scalePx(5)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(ds.scalePx(44))
                .clip(CircleShape)
                .background(Color(0x1FFFFFFF))
                .border(
                    width = 1.dp,
                    color = Color(0x47E2C489),
                    shape = CircleShape
                )
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painterResource(icon),
                contentDescription = label,
                modifier = Modifier.size(ds.scalePx(21)),
                tint = if (selected) AppColors.Gold else Color.White
            )
        }
        Text(label, color = Color(0xCCF4EADA), fontSize = ds.scaleSp(10.5))
    }
}

/**
 * The tablet layout: the video on the left, the teacher, title, actions and progress in a side
 * panel on the right. It reads the same state and calls the same actions as the phone overlay.
 */
@Composable
fun MingshiVlogTabletLayout(
    nav: NavActions,
    teacherId: Int,
    teacher: TeacherDetailData?,
    currentItem: MingshiItem?,
    index: Int,
    count: Int,
    playing: Boolean,
    favored: Boolean,
    followed: Boolean,
    error: String?,
    positionMs: Long,
    durationMs: Long,
    quality: String,
    qualities: List<PlayQuality>,
    player: Player,
    onTogglePlay: () -> Unit,
    onFav: () -> Unit,
    onShare: () -> Unit,
    onFollow: () -> Unit,
    onQuality: (PlayQuality) -> Unit,
) {
    // Every value arrives as a parameter. The layout keeps no state of its own and sends every
    // action back through the callbacks, except back and the teacher page, which go straight to
    // nav.
    val ds = rememberDesignScale()
    Row(modifier = Modifier.fillMaxSize()) {
        // The video takes all the width left over after the 320-unit side panel.
        Box(modifier = Modifier.weight(1f).fillMaxSize()) {
            AndroidView(
                factory = { ctx -> PlayerView(ctx).apply { useController = false; this.player = player } },
                modifier = Modifier.fillMaxSize()
            )
            // Unlike the phone layout, an error here is shown as plain text with no calligraphy
            // mark above it.
            if (error != null) {
                Text(error, modifier = Modifier.align(Alignment.Center), color = Color(0xCCF4EADA), fontSize = ds.scaleSp(13))
            } else if (teacher == null) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = AppColors.Gold)
            }
        }
        Column(
            modifier = Modifier.width(ds.scalePx(320)).fillMaxHeight().statusBarsPadding().padding(ds.scalePx(20)),
            verticalArrangement = Arrangement.spacedBy(ds.scalePx(14))
        ) {
            Text("‹", modifier = Modifier.clickable { nav.pop() }, color = Color.White, fontSize = ds.scaleSp(24))
            Text(teacher?.name.orEmpty() + " · VLOG", color = Color.White, fontSize = ds.scaleSp(15), fontWeight = FontWeight.SemiBold, fontFamily = GxSerifFamily)
            // count is the playlist size, so an empty playlist hides the counter.
            if (count > 0) Text("第 ${index + 1} / $count 条 · 连播", color = Color(0x80F4EADA), fontSize = ds.scaleSp(10))
            if (currentItem != null) Text(currentItem.title, color = Color.White, fontSize = ds.scaleSp(14.5), maxLines = 3, overflow = TextOverflow.Ellipsis)
            Text(if (followed) "已关注" else "关注", modifier = Modifier.clickable(onClick = onFollow), color = AppColors.Gold, fontSize = ds.scaleSp(12))
            Row(horizontalArrangement = Arrangement.spacedBy(ds.scalePx(16))) {
                ActionButton(R.drawable.ic_tab_mingshi, "主页") { nav.push(NavDestination.TeacherDetail(teacherId)) }
                ActionButton(R.drawable.ic_ms_bookmark, if (favored) "已收藏" else "收藏", favored, onFav)
                ActionButton(R.drawable.ic_ms_share, "分享", onClick = onShare)
            }
            // The quality selector appears only when the current item reported qualities, and it
            // calls back into switchQuality.
            if (qualities.isNotEmpty()) showSelectorMenu(quality, qualities, onQuality)
            Row(horizontalArrangement = Arrangement.spacedBy(ds.scalePx(10)), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painterResource(if (playing) R.drawable.ic_pause else R.drawable.ic_play),
                    contentDescription = if (playing) "暂停" else "播放",
                    modifier = Modifier.size(ds.scalePx(16)).clickable(onClick = onTogglePlay),
                    tint = Color.White
                )
                // Uses the same fraction as the phone layout, with the same guard for a zero
                // duration.
                PlayProgressBar(if (durationMs > 0L) positionMs.toFloat() / durationMs else 0f, Modifier.weight(1f))
                Text("${formatDuration(positionMs)} / ${formatDuration(durationMs)}", color = Color(0xB3F4EADA), fontSize = ds.scaleSp(10.5))
            }
        }
    }
}
