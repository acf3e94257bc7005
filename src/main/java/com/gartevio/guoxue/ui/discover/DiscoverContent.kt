/*
 * Renders a full-screen discover video page: it loads one video's detail by id, plays it in a
 * looping ExoPlayer shown through a PlayerView without its built-in controls, and draws its own
 * overlay of top bar, side action buttons, video info, quality selector and progress row. All
 * screen state is remembered Compose state inside DiscoverContent, and the player is created once
 * and released when the page leaves composition. Play state is tracked by hand in isPlaying, so
 * each path that pauses or plays the player also flips that flag. Like and favorite pass through
 * requireLogin, then change local state before the repository call is launched.
 */
package com.gartevio.guoxue.ui.discover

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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.DiscoverRepository
import com.gartevio.guoxue.data.DiscoverVideoDetail
import com.gartevio.guoxue.data.PlayerQualityPrefs
import com.gartevio.guoxue.share.VideoShare
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.shop.formatCount
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.player.PlayerBackdrop
import com.gartevio.guoxue.ui.player.showPlayerPanel
import com.gartevio.guoxue.ui.player.showSelectorMenu
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Opens the discover video in place of the page on top. */
fun NavActions.openDiscoverVideo(id: Int) = NavigateAction(this, id).invoke()

/**
 * Builds the page for one video id; the load effect, the polling loop and every click handler
 * below read and write the same remembered state and the single player instance.
 */
@Composable
fun DiscoverContent(id: Int, nav: NavActions) {
    val scale = rememberDesignScale()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val layoutMode = LocalGxLayoutMode.current

    // UI State
    var detail by remember { mutableStateOf<DiscoverVideoDetail?>(null) }
    // A non-null value swaps the centre of the page from the spinner to the error block with its
    // retry button.
    var errorMessage by remember { mutableStateOf<String?>(null) }
    // This starts as true to match playWhenReady set on the player. After that it changes only
    // through the toggles, the background pause and the quality selector below, not through player
    // callbacks.
    var isPlaying by remember { mutableStateOf(true) }
    var liked by remember { mutableStateOf(false) }
    // Seeded from the loaded detail, then moved by one on each local like toggle.
    var likeCount by remember { mutableStateOf(0) }
    var favorited by remember { mutableStateOf(false) }
    var position by remember { mutableLongStateOf(0L) }
    var duration by remember { mutableLongStateOf(0L) }
    // Starts from the stored preference and picks which URL playUrl returns, both on load and on a
    // quality change.
    var quality by remember { mutableStateOf(PlayerQualityPrefs.getQuality()) }
    // Stays empty until a load succeeds, and the quality selector row is hidden while it is empty.
    var qualityOptions by remember { mutableStateOf<List<PlayQuality>>(emptyList()) }

    // Keep the screen awake while the video page is shown
    val view = LocalView.current
    // Tied to composition, so the flag is cleared whenever the page leaves, whichever way it
    // leaves.
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        onDispose { view.keepScreenOn = false }
    }

    // Remembered without a key, so a change of id keeps this player and the load effect only swaps
    // its media item.
    val player = remember {
        ExoPlayer.Builder(context).build().apply {
            // Playback starts on its own once prepare has buffered, which is why isPlaying starts
            // as true; REPEAT_MODE_ONE loops the single item.
            playWhenReady = true
            repeatMode = Player.REPEAT_MODE_ONE
        }
    }
    DisposableEffect(Unit) {
        // After release the player must not be used again; this runs when DiscoverContent leaves
        // composition.
        onDispose { player.release() }
    }
    // The callback passed here pauses the player and clears isPlaying so the play icon matches.
    showPlayerPanel(layoutMode) {
        player.pause()
        isPlaying = false
    }

    // Load the video whenever the id changes
    LaunchedEffect(id) {
        // Cleared first so an earlier failure's error block does not stay up while this load runs.
        errorMessage = null
        try {
            val loaded = DiscoverRepository.videoDetail(id)
            detail = loaded
            liked = loaded.liked
            likeCount = loaded.like_count
            qualityOptions = loaded.qualities
            // The URL comes from the quality chosen at this moment; prepare starts loading and,
            // with playWhenReady, playback.
            player.setMediaItem(MediaItem.fromUri(loaded.playUrl(quality)))
            player.prepare()
        } catch (e: IOException) {
            // Only IOException is caught here; a null message falls back to the exception's
            // toString.
            errorMessage = e.message ?: e.toString()
        }
    }

    // Poll the playback position for the progress bar
    LaunchedEffect(Unit) {
        // The loop ends when the effect is cancelled as the page leaves composition.
        while (isActive) {
            position = player.currentPosition
            // ExoPlayer reports a negative duration while it is unknown, so it is clamped to 0 and
            // the progress fraction below falls back to 0f.
            duration = player.duration.coerceAtLeast(0L)
            delay(500L)
        }
    }

    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF141010))
            .clickable(interactionSource = interactionSource, indication = null) {
                if (isPlaying) player.pause() else player.play()
                isPlaying = !isPlaying
            }
    ) {
        AndroidView(
            factory = { viewContext ->
                PlayerView(viewContext).also { playerView ->
                    playerView.player = player
                    // Media3's built-in controls are hidden, and the overlay drawn below drives
                    // the player instead.
                    playerView.useController = false
                }
            },
            modifier = Modifier.fillMaxSize()
        )

        // The error block takes precedence over the spinner; once a load succeeds and no error is
        // set, neither is shown.
        if (errorMessage != null) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = errorMessage!!, color = Color.White, fontSize = scale.scaleSp(13))
                Spacer(modifier = Modifier.height(scale.scalePx(12)))
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(scale.scalePx(14)))
                        .border(1.dp, Color(0x80E2C489), RoundedCornerShape(scale.scalePx(14)))
                        .clickable { nav.openDiscoverVideo(id) }
                        .padding(horizontal = scale.scalePx(16), vertical = scale.scalePx(7))
                ) {
                    Text(text = "\u91cd\u8bd5", color = AppColors.Primary, fontSize = scale.scaleSp(12))
                }
            }
        } else if (detail == null) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = AppColors.Primary
            )
        }

        // Top bar
        Row(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .height(scale.scalePx(38))
                .padding(horizontal = scale.scalePx(16)),
            horizontalArrangement = Arrangement.spacedBy(scale.scalePx(14)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "\u2039",
                modifier = Modifier
                    .clickable { nav.pop() }
                    .padding(horizontal = scale.scalePx(4)),
                color = Color.White,
                fontSize = scale.scaleSp(24)
            )
            Text(
                text = "\u63a8\u8350",
                color = Color.White,
                fontSize = scale.scaleSp(14),
                fontWeight = FontWeight.SemiBold,
                fontFamily = GxSerifFamily
            )
        }

        // Side actions
        Column(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = scale.scalePx(14), bottom = scale.scalePx(190)),
            verticalArrangement = Arrangement.spacedBy(scale.scalePx(18)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label shows the formatted count when it is positive and a fixed placeholder text
            // otherwise.
            ActionButton(
                "\ud83d\udc4d",
                if (likeCount > 0) formatCount(likeCount) else "\u70b9\u8d5e",
                liked
            ) {
                // requireLogin returns false and calls nav.onLogout when no one is logged in, so
                // the toggle is skipped.
                if (requireLogin(nav)) {
                    val target = !liked
                    liked = target
                    // For example, liked false with a count of 10 gives target true and a count of
                    // 11; a second tap brings it back to 10.
                    likeCount += if (target) 1 else -1
                    // Launched in the composition's scope, so the request is cancelled if the page
                    // leaves composition first.
                    scope.launch { DiscoverRepository.setLiked(id, target) }
                }
            }
            ActionButton(
                "\u2606",
                if (favorited) "\u5df2\u6536\u85cf" else "\u6536\u85cf",
                favorited
            ) {
                if (requireLogin(nav)) {
                    val target = !favorited
                    favorited = target
                    // Favorite keeps no count; only the flag and its label change.
                    scope.launch { DiscoverRepository.setFavorited(id, target) }
                }
            }
            ActionButton("\u2197", "\u5206\u4eab", false) {
                // Sharing needs no login, and detail is still null if the video has not loaded
                // yet.
                VideoShare.share(id, detail)
            }
        }

        // Bottom overlay with video info and playback controls
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(Brush.verticalGradient(0f to Color.Transparent, 0.46f to Color(0xD10F0C0A)))
                .padding(start = scale.scalePx(16), top = scale.scalePx(40), end = scale.scalePx(16), bottom = scale.scalePx(20))
                .navigationBarsPadding()
        ) {
            // Copied into a local val because a delegated state property cannot be smart-cast to
            // non-null.
            val current = detail
            if (current != null) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(scale.scalePx(9)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(scale.scalePx(34))
                            .clip(CircleShape)
                            .drawBehindGradient(140f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFCDB692))
                            .border(1.dp, Color(0x80E2C489), CircleShape)
                    )
                    // A blank teacher name falls back to a fixed name text.
                    val author = current.teacher
                    Text(
                        text = if (author.isBlank()) "\u6587\u6e0a\u4e66\u9662" else author,
                        color = Color.White,
                        fontSize = scale.scaleSp(13.5),
                        fontWeight = FontWeight.Medium
                    )
                }
                Text(
                    text = current.title,
                    modifier = Modifier.padding(top = scale.scalePx(11)),
                    color = Color.White,
                    fontSize = scale.scaleSp(14.5),
                    fontFamily = GxSerifFamily,
                    lineHeight = scale.scaleSp(25),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // The view count line is shown only when the count is positive.
                if (current.views > 0) {
                    Text(
                        text = "${formatCount(current.views)}\u6b21\u89c2\u770b",
                        modifier = Modifier.padding(top = scale.scalePx(6)),
                        color = Color(0x99F4EADA),
                        fontSize = scale.scaleSp(11.5)
                    )
                }
                // The course link appears only for a positive id and pushes CourseDetail, passing
                // the id as a string.
                if (current.rec_course_set_id > 0) {
                    // Link to the related course
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = scale.scalePx(13))
                            .clip(RoundedCornerShape(scale.scalePx(14)))
                            .background(Color(0x1AFFFDF8))
                            .border(1.dp, Color(0x59E2C489), RoundedCornerShape(scale.scalePx(14)))
                            .clickable { nav.push(NavDestination.CourseDetail(current.rec_course_set_id.toString())) }
                            .padding(horizontal = scale.scalePx(12), vertical = scale.scalePx(11)),
                        horizontalArrangement = Arrangement.spacedBy(scale.scalePx(11)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .size(scale.scalePx(40))
                                .clip(RoundedCornerShape(scale.scalePx(10)))
                                .drawBehindGradient(135f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFC9A574)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "\u8bfe",
                                color = Color(0x80B23A2E),
                                fontSize = scale.scaleSp(19),
                                fontFamily = GxCalligraphyFamily
                            )
                        }
                        Text(
                            text = "\u914d\u5957\u7cfb\u7edf\u8bfe \u00b7 \u6df1\u5165\u5b66\u4e60\u672c\u8bb2\u5185\u5bb9",
                            modifier = Modifier.weight(1f),
                            color = Color.White,
                            fontSize = scale.scaleSp(12.5)
                        )
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(scale.scalePx(14)))
                                .drawBehindGradient(135f, 0f to Color(0xFFF2D79A), 1f to Color(0xFFDBB463))
                                .padding(horizontal = scale.scalePx(13), vertical = scale.scalePx(7))
                        ) {
                            Text(
                                text = "\u53bb\u5b66",
                                color = Color(0xFF4A3410),
                                fontSize = scale.scaleSp(11.5),
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                }
            }

            if (qualityOptions.isNotEmpty()) {
                Row(modifier = Modifier.padding(top = scale.scalePx(10))) {
                    // The selector receives the current quality and the options list, and reports
                    // the chosen option back through this callback.
                    showSelectorMenu(quality, qualityOptions) { selected ->
                        quality = selected.quality
                        detail?.let {
                            // The new URL starts at the current position, so a switch made at
                            // 42000 ms resumes at 42000 ms; if detail is still null, only the
                            // player is resumed.
                            player.setMediaItem(MediaItem.fromUri(it.playUrl(selected.quality)), player.currentPosition)
                            player.prepare()
                        }
                        // Any quality choice leaves the video playing, even if it was paused
                        // before, and the flag is set to match.
                        player.play()
                        isPlaying = true
                    }
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = scale.scalePx(14)),
                horizontalArrangement = Arrangement.spacedBy(scale.scalePx(10)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play),
                    contentDescription = if (isPlaying) "\u6682\u505c" else "\u64ad\u653e",
                    modifier = Modifier
                        .size(scale.scalePx(16))
                        .clickable {
                            // Same toggle as the tap on the page background, and it keeps the icon
                            // and the player in step.
                            if (isPlaying) player.pause() else player.play()
                            isPlaying = !isPlaying
                        },
                    tint = Color.White
                )
                PlayerBackdrop(
                    if (duration > 0L) position.toFloat() / duration else 0f,
                    Modifier.weight(1f)
                )
                Text(
                    text = "${formatDuration(position)} / ${formatDuration(duration)}",
                    color = Color(0xB3F4EADA),
                    fontSize = scale.scaleSp(10.5)
                )
            }
        }
    }
}

/**
 * Draws a round side button with a symbol and a small label below it; the selected flag only
 * changes the symbol's colour.
 */
@Composable
fun ActionButton(
    text: String,
    value: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    val scale = rememberDesignScale()
    Column(
        verticalArrangement = Arrangement.spacedBy(scale.scalePx(5)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(scale.scalePx(44))
                .clip(CircleShape)
                .background(Color(0x1FFFFFFF))
                .border(1.dp, Color(0x47E2C489), CircleShape)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = if (selected) AppColors.Primary else Color.White,
                fontSize = scale.scaleSp(19)
            )
        }
        Text(text = value, color = Color(0xCCF4EADA), fontSize = scale.scaleSp(10.5))
    }
}

/** 未登录时转去登录，返回是否已登录。 */
private fun requireLogin(nav: NavActions): Boolean = AuthStorage.isLoggedIn().also { if (!it) nav.onLogout() }
