/*
 * Renders a live class room in Compose. LiveScreen holds the per-room state (a room snapshot
 * seeded from the session, the replay URL, an overlay message, the chosen and available stream
 * qualities, the player handle and the speed) and passes it to PlayerPane for the video and its
 * controls, and to LiveDetailsPane for chat or replay details. Effects keyed on liveId and room
 * status rerun the loaders whenever the status changes. A lifecycle observer connects the chat
 * client on start, disconnects it on stop and closes it on disposal. openExtras turns every extras
 * tap into a dialog in split layout and a bottom sheet otherwise, and switchQuality swaps the
 * replay source on the live ExoPlayer while keeping its position, play state and speed.
 */
package com.gartevio.guoxue.ui.live

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.ChatIdentity
import com.gartevio.guoxue.data.ChatMessage
import com.gartevio.guoxue.data.ConnectionState
import com.gartevio.guoxue.data.LiveChatClient
import com.gartevio.guoxue.data.LiveRoomState
import com.gartevio.guoxue.data.LiveSession
import com.gartevio.guoxue.data.QualityPreference
import com.gartevio.guoxue.data.StreamQuality
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.common.ScrollToLatest
import com.gartevio.guoxue.ui.common.angledGradient
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.PaneSide
import com.gartevio.guoxue.ui.nav.SplitPane
import com.gartevio.guoxue.ui.nav.secondaryPaneWidth
import com.gartevio.guoxue.ui.player.LocalPlayerFullscreen
import com.gartevio.guoxue.ui.player.PlayerFullscreenEffect
import com.gartevio.guoxue.ui.player.PlayerOverlayButton
import com.gartevio.guoxue.ui.player.QualitySelector
import com.gartevio.guoxue.ui.player.SpeedSelector
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.LocalWindowSize
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.rememberDensityScale
import kotlinx.coroutines.flow.MutableStateFlow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shared formatter for the replay header's start line. It takes a Date in milliseconds, so the
 * caller multiplies the second-based startAt by 1000 first. The pattern is fixed, and the device's
 * time zone applies.
 */
private val ymdFmt = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA)

/** Small bordered chip used in the extras row (courses / goods / coupons). */
@Composable
fun ExtrasChip(
    text: String,
    selected: Boolean = false,
    onClick: () -> Unit,
) {
    // Height, corner radius, padding and font size all go through the density scale, so the chip
    // grows or shrinks with the app's scale setting.
    val scale = rememberDensityScale()
    Box(
        modifier = Modifier
            .height(scale.dp(30))
            .clip(RoundedCornerShape(scale.dp(13)))
            .border(1.dp, if (selected) Color(0x66F2C879) else Color(0x42E2C489), RoundedCornerShape(scale.dp(13)))
            .clickable { onClick() }
            .padding(horizontal = scale.dp(14)),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text,
            color = if (selected) LiveColors.accent else LiveColors.textSecondary,
            fontSize = scale.sp(11),
        )
    }
}

/** Live room: player pane plus class chat, or replay details once the live has finished. */
@Composable
fun LiveScreen(
    liveId: Int,
    session: LiveSession,
    nav: NavActions,
    onBack: (() -> Unit)?,
) {
    val scale = rememberDensityScale()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    // The room state is rebuilt only when liveId changes, seeded from the session's fields. A new
    // session object with the same liveId does not reseed it, and later status, URL and extras
    // updates come from the effects below writing into this state.
    val roomState = remember(liveId) {
        mutableStateOf(
            LiveRoomState(
                id = session.id,
                courseId = session.courseId,
                classId = session.classId,
                status = session.status,
                startAt = session.startAt,
                streamUrl = session.streamUrl,
            )
        )
    }
    // The sheet and dialog flags are not keyed on liveId, so an open sheet or dialog survives a
    // switch to another room.
    val showExtrasSheet = remember { mutableStateOf(false) }
    val showExtrasDialog = remember { mutableStateOf(false) }
    val layoutMode = LocalLayoutMode.current
    val replayUrl = remember(liveId) { mutableStateOf<String?>(null) }
    val overlayMessage = remember(liveId) { mutableStateOf<String?>(null) }
    // The saved quality preference is read once per room. switchQuality writes the new choice back
    // to both this state and the stored preference.
    val selectedQuality = remember(liveId) { mutableStateOf(QualityPreference.load()) }
    val qualities = remember(liveId) { mutableStateOf(emptyList<StreamQuality>()) }

    // Keying on status restarts this effect whenever the room status changes, for example from
    // living to replay_ready. The previous run is cancelled and the playback source is loaded
    // again for the new state.
    LaunchedEffect(liveId, roomState.value.status) {
        loadPlaybackSource(liveId, roomState, replayUrl, overlayMessage, selectedQuality, qualities)
    }

    // Keep the screen awake while the live room is shown
    val view = LocalView.current
    // Keyed on Unit, so the flag is set once when the screen enters composition and cleared in
    // onDispose when it leaves, not on every room change.
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        onDispose { view.keepScreenOn = false }
    }

    // Status polling also restarts on each status change. The one-off refresh below runs only once
    // per liveId.
    LaunchedEffect(liveId, roomState.value.status) {
        pollLiveStatus(liveId, roomState)
    }
    LaunchedEffect(liveId) {
        refreshLiveRoom(liveId, roomState)
    }

    // The nickname is computed once for the whole screen, and it is not recomputed when liveId
    // changes.
    val nickname = remember { ChatIdentity.displayName(AuthStorage.userName()) }
    // Chat is only available to signed-in users
    val chatClient = remember(liveId) {
        // When the user is logged out there is no client, so sending is a no-op. The chat area
        // then shows the hint that connectionHint builds from the Idle state.
        if (AuthStorage.isLoggedIn()) LiveChatClient(liveId, nickname, scope) else null
    }
    // When there is no client, remembered placeholder flows supply a stable empty list and an Idle
    // state, so the rest of the screen never has to handle a missing client.
    val messages = (chatClient?.messages ?: remember { MutableStateFlow(emptyList<ChatMessage>()) }).collectAsState()
    val connectionState = (chatClient?.connectionState
        ?: remember { MutableStateFlow<ConnectionState>(ConnectionState.Idle) }).collectAsState()
    val connected = connectionState.value is ConnectionState.Connected

    // Keyed on the lifecycle owner and the client. When the client changes, the old observer is
    // removed and the old client is closed before the new pair is registered. A newly added
    // observer is replayed up to the current lifecycle state, so an already started screen
    // connects at once.
    DisposableEffect(lifecycleOwner, chatClient) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> chatClient?.connect(context)
                Lifecycle.Event.ON_STOP -> chatClient?.disconnect()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            chatClient?.close()
        }
    }

    // The fullscreen flag comes from a composition local, so it is shared with code outside this
    // screen. PlayerFullscreenEffect receives the same state object.
    val isFullscreen = LocalPlayerFullscreen.current
    PlayerFullscreenEffect(isFullscreen)
    // With several enabled BackHandlers, the one composed last wins. The dialog handler is
    // registered last, so back closes an open dialog before it reaches onBack. In fullscreen the
    // onBack handler is disabled, so back only leaves fullscreen.
    BackHandler(isFullscreen.value) { isFullscreen.value = false }
    // When onBack is null and the player is not fullscreen, this handler is disabled and back
    // falls through to whatever handles it further out.
    BackHandler(!isFullscreen.value && onBack != null) { onBack?.invoke() }
    BackHandler(showExtrasDialog.value) { showExtrasDialog.value = false }

    // LivePlayer fills this in through its callback. The speed selector and switchQuality act on
    // the player through this state, and they do nothing to it while it is still null.
    val player = remember { mutableStateOf<ExoPlayer?>(null) }
    val speed = remember { mutableStateOf(1.0f) }

    Box(Modifier.fillMaxSize().background(LiveColors.background)) {
        if (layoutMode == LayoutMode.SPLIT) {
            val windowSize = LocalWindowSize.current
            // Width 1366 is used as a fallback when the window size is not known yet, so the pane
            // width can still be computed.
            val paneWidth = secondaryPaneWidth(windowSize?.width ?: 1366, true)
            SplitPane(
                (if (isFullscreen.value) 0 else paneWidth).dp,
                PaneSide.TRAILING,
                LiveColors.splitDivider,
                {
                    // The details content is not composed at all in fullscreen, not just hidden,
                    // so its list and scroll state are rebuilt when fullscreen is exited.
                    if (!isFullscreen.value) {
                        Column(Modifier.fillMaxSize()) {
                            LiveDetailsPane(
                                chatClient, roomState, layoutMode, showExtrasDialog, showExtrasSheet, session,
                                messages, connected, connectionState, rememberDensityScale(),
                            )
                        }
                    }
                },
                {
                    PlayerPane(
                        isFullscreen, scale, roomState, replayUrl, player, overlayMessage, nav, onBack, session,
                        selectedQuality, speed, qualities, Modifier.fillMaxSize(),
                    )
                },
            )
        } else {
            Column(Modifier.fillMaxSize().background(LiveColors.background)) {
                // The stacked layout gives the player a fixed adaptive height above the details.
                // Fullscreen lets it take the whole column, and the details are skipped.
                val playerModifier = if (isFullscreen.value) {
                    Modifier.fillMaxSize()
                } else {
                    Modifier.fillMaxWidth().height(adaptiveDp(238))
                }
                PlayerPane(
                    isFullscreen, scale, roomState, replayUrl, player, overlayMessage, nav, onBack, session,
                    selectedQuality, speed, qualities, playerModifier,
                )
                if (!isFullscreen.value) {
                    LiveDetailsPane(
                        chatClient, roomState, layoutMode, showExtrasDialog, showExtrasSheet, session,
                        messages, connected, connectionState, scale,
                    )
                }
            }
        }

        // The sheet and dialog are drawn last inside the outer Box, so they sit above both
        // layouts. Each close callback just clears its own flag.
        if (showExtrasSheet.value) {
            LiveExtrasBottomSheet(roomState.value.extras, roomState.value.classId, nav) {
                showExtrasSheet.value = false
            }
        }
        if (showExtrasDialog.value) {
            LiveExtrasDialog(roomState.value.extras, roomState.value.classId, nav) {
                showExtrasDialog.value = false
            }
        }
    }
}

/** Extras row plus class chat while live; title and replay chapters once the live has ended. */
@Composable
fun ColumnScope.LiveDetailsPane(
    chatClient: LiveChatClient?,
    roomState: State<LiveRoomState>,
    layoutMode: LayoutMode,
    showExtrasDialog: MutableState<Boolean>,
    showExtrasSheet: MutableState<Boolean>,
    session: LiveSession,
    messages: State<List<ChatMessage>>,
    connected: Boolean,
    connectionState: State<ConnectionState>,
    scale: DensityScale,
) {
    // The extras row appears only when there is at least one extra. Each chip appears only for a
    // non-empty category and shows its count. Every chip opens the same extras view through
    // openExtras.
    if (roomState.value.extras.total > 0) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(scale.dp(51))
                .background(LiveColors.shelfBackground)
                .padding(horizontal = scale.dp(15)),
            horizontalArrangement = Arrangement.spacedBy(scale.dp(8)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (roomState.value.extras.courses.isNotEmpty()) {
                // Only the courses chip is drawn in the selected style. This is purely visual,
                // because all three chips behave the same.
                ExtrasChip("配套课程 " + roomState.value.extras.courses.size, true) {
                    openExtras(layoutMode, showExtrasDialog, showExtrasSheet)
                }
            }
            if (roomState.value.extras.goods.isNotEmpty()) {
                ExtrasChip("好物 " + roomState.value.extras.goods.size) {
                    openExtras(layoutMode, showExtrasDialog, showExtrasSheet)
                }
            }
            if (roomState.value.extras.coupons.isNotEmpty()) {
                ExtrasChip("优惠券 " + roomState.value.extras.coupons.size) {
                    openExtras(layoutMode, showExtrasDialog, showExtrasSheet)
                }
            }
        }
    }
    // Only replay_ready and ended count as finished. not_started, living and any unknown status
    // all show the chat and the input bar.
    val isFinished = roomState.value.status == "replay_ready" || roomState.value.status == "ended"
    if (!isFinished) {
        // weight needs the ColumnScope receiver. The chat column takes all the height left above
        // the input bar, and the list inside it takes what is left under the header row.
        Column(
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(LiveColors.background)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = scale.dp(15), top = scale.dp(12), end = scale.dp(15), bottom = scale.dp(8)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("班级聊天 · 实名", color = Color(0x66F4EADA), fontSize = scale.sp(10.5))
                Spacer(Modifier.weight(1f))
            }
            val listState = rememberLazyListState()
            ScrollToLatest(listState, messages.value.size)
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = scale.dp(15)),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(scale.dp(10)),
            ) {
                items(messages.value) { message -> ChatMessageRow(message, scale) }
            }
            // The empty-state hint is drawn below the list rather than in place of it. It shows a
            // fixed text once the chat is connected, and otherwise a text built from the
            // connection state and the login flag.
            if (messages.value.isEmpty()) {
                Box(
                    Modifier.fillMaxWidth().padding(vertical = scale.dp(20)),
                    contentAlignment = Alignment.Center,
                ) {
                    val hint = if (connected) {
                        "还没有人发言"
                    } else {
                        connectionHint(connectionState.value, AuthStorage.isLoggedIn())
                    }
                    Text(hint, color = Color(0x66F4EADA), fontSize = scale.sp(11.5))
                }
            }
        }
        // The extras button in the input bar exists only when there are extras, and it opens them
        // the same way the chips do.
        val trailing: (@Composable () -> Unit)? = if (roomState.value.extras.total > 0) {
            { ExtrasEntryButton(scale) { openExtras(layoutMode, showExtrasDialog, showExtrasSheet) } }
        } else {
            null
        }
        // The send callback uses a safe call, so for a logged-out user with no client, submitted
        // text is dropped. The bar also receives the login flag and the connection state.
        ChatInputBar(
            69,
            "向老师提问…",
            connectionState.value,
            AuthStorage.isLoggedIn(),
            { text -> chatClient?.send(text) },
            trailing,
        )
    } else {
        // The finished view is a scrollable column of title, start line and chapters, so a long
        // chapter list scrolls instead of overflowing.
        Column(
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(LiveColors.panelBackground)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = scale.dp(19))
        ) {
            Spacer(Modifier.height(scale.dp(18)))
            val title = session.title
            // A blank session title falls back to a fixed replay label.
            Text(
                if (title.isBlank()) "本节回放" else title,
                color = LiveColors.textPrimary,
                fontSize = scale.sp(17),
                fontWeight = FontWeight.SemiBold,
                fontFamily = TitleFontFamily,
                lineHeight = scale.sp(25),
            )
            Spacer(Modifier.height(scale.dp(6)))
            val startAt = roomState.value.startAt
            // startAt is in seconds
            val startText = if (startAt > 0L) ymdFmt.format(Date(startAt * 1000L)) + " 直播" else null
            Text(
                listOfNotNull(startText, "小班 · 仅本班可见").joinToString(" · "),
                color = LiveColors.textTertiary,
                fontSize = scale.sp(12),
            )
            // The chapter header and cards appear only when the room has chapters. Each card pairs
            // a formatted offset with a single-line, ellipsized title.
            if (roomState.value.chapters.isNotEmpty()) {
                Spacer(Modifier.height(scale.dp(18)))
                Text(
                    "回放章节",
                    color = LiveColors.textPrimary,
                    fontSize = scale.sp(15),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = TitleFontFamily,
                )
                Spacer(Modifier.height(scale.dp(10)))
                for (chapter in roomState.value.chapters) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = scale.dp(10))
                            .clip(RoundedCornerShape(scale.dp(12)))
                            .background(LiveColors.cardBackground)
                            .border(1.dp, LiveColors.cardBorder, RoundedCornerShape(scale.dp(12)))
                            .padding(horizontal = scale.dp(15), vertical = scale.dp(13)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            formatChapterOffset(chapter.offset),
                            color = LiveColors.highlight,
                            fontSize = scale.sp(12),
                        )
                        Spacer(Modifier.width(scale.dp(16)))
                        Text(
                            chapter.title,
                            color = LiveColors.textPrimary,
                            fontSize = scale.sp(14),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
            Spacer(Modifier.height(scale.dp(24)))
        }
    }
}

/** Side-by-side layouts open the extras as a dialog, otherwise as a bottom sheet. */
fun openExtras(
    layoutMode: LayoutMode,
    showExtrasDialog: MutableState<Boolean>,
    showExtrasSheet: MutableState<Boolean>,
) {
    // Split layout shows the extras as a dialog and every other mode as a bottom sheet. LiveScreen
    // draws whichever flag is set.
    if (layoutMode == LayoutMode.SPLIT) {
        showExtrasDialog.value = true
    } else {
        showExtrasSheet.value = true
    }
}

/** Video area with top bar, status badges, playback controls and the pre-start countdown. */
@Composable
fun PlayerPane(
    isFullscreen: MutableState<Boolean>,
    scale: DensityScale,
    roomState: State<LiveRoomState>,
    replayUrl: State<String?>,
    player: MutableState<ExoPlayer?>,
    overlayMessage: State<String?>,
    nav: NavActions,
    onBack: (() -> Unit)?,
    session: LiveSession,
    selectedQuality: MutableState<String>,
    speed: MutableState<Float>,
    qualities: State<List<StreamQuality>>,
    modifier: Modifier,
) {
    // Fullscreen uses a plain black background behind the video. Otherwise an angled gradient
    // shows around the video and behind the overlays.
    val backgroundModifier = if (isFullscreen.value) {
        Modifier.background(Color.Black)
    } else {
        Modifier.angledGradient(150f, 0f to LiveColors.gradientTop, 1f to LiveColors.gradientBottom)
    }
    Box(modifier.then(backgroundModifier)) {
        // Only replay_ready plays the replay URL, with an empty string until it has loaded. Every
        // other status, including not_started and ended, hands the live stream URL to the player.
        val videoUrl = if (roomState.value.status == "replay_ready") {
            replayUrl.value ?: ""
        } else {
            roomState.value.streamUrl
        }
        // The boolean marks replay mode. The callback stores the player instance in shared state
        // so the speed and quality controls can act on it.
        LivePlayer(
            videoUrl,
            "班",
            roomState.value.playbackConfig,
            Modifier.fillMaxSize(),
            roomState.value.status == "replay_ready",
            { player.value = it },
        )
        val message = overlayMessage.value
        // The overlay message is drawn after the player, so it sits centred on top of the video
        // when present.
        if (message != null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(message, color = LiveColors.overlayText, fontSize = scale.sp(13))
            }
        }
        // The top bar and the bottom controls exist only outside fullscreen. Fullscreen has its
        // own bottom-left controls further down.
        if (!isFullscreen.value) {
            Column(Modifier.fillMaxSize()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(scale.dp(38))
                        .padding(horizontal = scale.dp(15)),
                    horizontalArrangement = Arrangement.spacedBy(scale.dp(8)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    LiveBackButton(nav, onBack)
                    Row(
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .clip(RoundedCornerShape(scale.dp(18)))
                            .background(Color(0x59000000))
                            .border(1.dp, Color(0x42E2C489), RoundedCornerShape(scale.dp(18)))
                            .padding(start = scale.dp(4), top = scale.dp(4), end = scale.dp(13), bottom = scale.dp(4)),
                        horizontalArrangement = Arrangement.spacedBy(scale.dp(8)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(
                            Modifier
                                .size(scale.dp(26))
                                .clip(CircleShape)
                                .angledGradient(135f, 0f to Color(0xFFE8DCC0), 1f to Color(0xFFCDB68C))
                        )
                        val title = session.title
                        Text(
                            if (title.isBlank()) "本节直播" else title,
                            color = LiveColors.onPlayerText,
                            fontSize = scale.sp(12.5),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    Spacer(Modifier.width(scale.dp(8)))
                    // Each status gets a badge. Anything other than not_started, living and
                    // replay_ready falls to the last badge.
                    when (roomState.value.status) {
                        "not_started" -> {
                            Box(
                                Modifier
                                    .clip(RoundedCornerShape(scale.dp(12)))
                                    .background(Color(0x66000000))
                                    .padding(horizontal = scale.dp(9), vertical = scale.dp(5))
                            ) {
                                Text("未开播", color = LiveColors.overlayText, fontSize = scale.sp(10))
                            }
                        }
                        "living" -> {
                            Row(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(scale.dp(12)))
                                    .background(LiveColors.highlight)
                                    .padding(horizontal = scale.dp(9), vertical = scale.dp(5)),
                                horizontalArrangement = Arrangement.spacedBy(scale.dp(4)),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Box(
                                    Modifier
                                        .size(scale.dp(5))
                                        .clip(CircleShape)
                                        .background(Color.White)
                                )
                                Text(
                                    "直播中",
                                    color = Color.White,
                                    fontSize = scale.sp(10),
                                    fontWeight = FontWeight.Medium,
                                )
                            }
                        }
                        "replay_ready" -> {
                            Box(
                                Modifier
                                    .clip(RoundedCornerShape(scale.dp(12)))
                                    .background(Color(0x66000000))
                                    .padding(horizontal = scale.dp(9), vertical = scale.dp(5))
                            ) {
                                Text("回放", color = LiveColors.overlayText, fontSize = scale.sp(10))
                            }
                        }
                        else -> {
                            Box(
                                Modifier
                                    .clip(RoundedCornerShape(scale.dp(12)))
                                    .background(Color(0x66000000))
                                    .padding(horizontal = scale.dp(9), vertical = scale.dp(5))
                            ) {
                                Text("已结束", color = LiveColors.overlayText, fontSize = scale.sp(10))
                            }
                        }
                    }
                    Spacer(Modifier.width(scale.dp(6)))
                    Box(
                        Modifier
                            .wrapContentWidth(Alignment.CenterHorizontally, false)
                            .clip(RoundedCornerShape(scale.dp(12)))
                            .background(Color(0xE63C6E5E))
                            .padding(horizontal = scale.dp(11), vertical = scale.dp(5))
                    ) {
                        Text("小班 · 仅本班可见", color = Color.White, fontSize = scale.sp(10), maxLines = 1)
                    }
                }
                Spacer(Modifier.weight(1f))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(scale.dp(34))
                        .padding(horizontal = scale.dp(15)),
                    horizontalArrangement = Arrangement.spacedBy(scale.dp(8)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Speed and quality controls appear only for a replay whose URL has arrived.
                    // The quality selector also needs a non-empty quality list.
                    if (roomState.value.status == "replay_ready" && replayUrl.value != null) {
                        // The new speed is stored in state and applied to the player if one
                        // exists. switchQuality applies the stored speed again after changing the
                        // source.
                        SpeedSelector(speed.value, { newSpeed ->
                            speed.value = newSpeed
                            player.value?.setPlaybackSpeed(newSpeed)
                        })
                        if (qualities.value.isNotEmpty()) {
                            QualitySelector(selectedQuality.value, qualities.value) { quality ->
                                switchQuality(selectedQuality, player, speed, quality)
                            }
                        }
                    }
                    Spacer(Modifier.weight(1f))
                    // && binds tighter than ||, so a living room always gets the button, while a
                    // replay gets it only once its URL is known.
                    if (roomState.value.status == "living" ||
                        roomState.value.status == "replay_ready" && replayUrl.value != null
                    ) {
                        // The button text differs between replay and live, and the exit button in
                        // fullscreen follows the same split.
                        val label = if (roomState.value.status == "replay_ready") "全屏" else "横屏"
                        OverlayChip(label) { isFullscreen.value = true }
                    }
                }
                Spacer(Modifier.height(scale.dp(4)))
            }
        }
        // The countdown overlay appears only before the start and outside fullscreen. Its top
        // padding matches the top bar's height, so the overlay is centred in the space below the
        // bar.
        if (!isFullscreen.value && roomState.value.status == "not_started") {
            val countdown = rememberCountdown(roomState.value.startAt)
            Column(
                modifier = Modifier.fillMaxSize().padding(top = scale.dp(38)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The countdown label line is optional, while the large countdown text is always
                // shown.
                val label = countdownLabel(countdown)
                if (label != null) {
                    Text(label, color = LiveColors.countdownLabel, fontSize = scale.sp(11))
                    Spacer(Modifier.height(scale.dp(8)))
                }
                Text(
                    countdownText(countdown),
                    color = LiveColors.accent,
                    fontSize = scale.sp(20),
                    fontWeight = FontWeight.Bold,
                )
                // The schedule line needs a positive startAt. A postponed countdown gets a prefix,
                // and the Waiting and Postponed states each add their own suffix.
                if (roomState.value.startAt > 0L) {
                    Spacer(Modifier.height(scale.dp(8)))
                    val scheduleText = buildString {
                        append(if (countdown is Countdown.Postponed) "原定" else "")
                        append(formatStartTime(roomState.value.startAt))
                        append(" 开播")
                        if (countdown == Countdown.Waiting) {
                            append(" · 等待老师开播")
                        } else if (countdown == Countdown.Postponed) {
                            append(" · 请关注开课通知")
                        }
                    }
                    Text(scheduleText, color = LiveColors.countdownHint, fontSize = scale.sp(12))
                }
            }
        }
        // Fullscreen controls sit at the bottom left. The exit button clears the same flag that
        // the fullscreen back handler clears.
        if (isFullscreen.value) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = scale.dp(14), bottom = scale.dp(10)),
                horizontalArrangement = Arrangement.spacedBy(scale.dp(8)),
                verticalAlignment = Alignment.Top,
            ) {
                if (roomState.value.status == "replay_ready" && replayUrl.value != null) {
                    SpeedSelector(speed.value, { newSpeed ->
                        speed.value = newSpeed
                        player.value?.setPlaybackSpeed(newSpeed)
                    })
                    if (qualities.value.isNotEmpty()) {
                        QualitySelector(selectedQuality.value, qualities.value) { quality ->
                            switchQuality(selectedQuality, player, speed, quality)
                        }
                    }
                }
                val exitLabel = if (roomState.value.status == "replay_ready") "退出全屏" else "退出横屏"
                PlayerOverlayButton(exitLabel) { isFullscreen.value = false }
            }
        }
    }
}

/** Switches the replay stream to another quality, keeping position, play state and speed. */
fun switchQuality(
    selectedQuality: MutableState<String>,
    player: MutableState<ExoPlayer?>,
    speed: MutableState<Float>,
    quality: StreamQuality,
) {
    // Choosing the quality that is already selected does nothing, so the stream does not reload.
    if (quality.name == selectedQuality.value) {
        return
    }
    // With no player yet, the function returns before saving anything, so the selected state and
    // the stored preference stay unchanged.
    val exoPlayer = player.value ?: return
    // Position and play state are read before setMediaItem replaces the source, so they can be
    // restored on the new stream.
    val position = exoPlayer.currentPosition
    val playWhenReady = exoPlayer.playWhenReady
    selectedQuality.value = quality.name
    QualityPreference.save(quality.name)
    // A resolved media URL is used when resolveMediaUrl returns one, and otherwise the quality's
    // own URL is used as given.
    val url = WebUrls.resolveMediaUrl(quality.url) ?: quality.url
    val mediaItem = MediaItem.Builder()
        .setUri(url?.let { Uri.parse(it) })
        .setMimeType("application/x-mpegURL")
        .build()
    // Passing the saved position makes the new source start where the old one was. prepare is
    // needed before the new item loads, after which the earlier play state and the selected speed
    // are applied again.
    exoPlayer.setMediaItem(mediaItem, position)
    exoPlayer.prepare()
    exoPlayer.playWhenReady = playWhenReady
    exoPlayer.setPlaybackSpeed(speed.value)
}

/** Translucent chip shown over the video. */
@Composable
fun OverlayChip(text: String, onClick: (() -> Unit)?) {
    // The chip's own sizes come from the density scale, independent of the caller's scale.
    val scale = rememberDensityScale()
    val base = Modifier
        .clip(RoundedCornerShape(scale.dp(12)))
        .background(Color(0x66000000))
    // Only a non-null onClick makes the chip clickable, so null gives a plain label. The padding
    // is applied after clickable, so the whole padded chip takes taps.
    Box(
        (if (onClick != null) base.clickable(onClick = onClick) else base)
            .padding(horizontal = scale.dp(12), vertical = scale.dp(5))
    ) {
        Text(text, color = LiveColors.overlayText, fontSize = scale.sp(11))
    }
}
