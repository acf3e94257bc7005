/*
 * Renders the live-broadcast video page: a video area with overlay controls, plus a chat column
 * and a shelf of items for sale. In SPLIT layout mode they sit side by side; otherwise they are
 * stacked. LiveLivingContent owns the chat client, its collected messages and connection state,
 * and the shared fullscreen flag, and hands them to LiveWideLayout or LivePhoneLayout, which
 * compose PlayArea, ShelfBar, ChatList and the chat input. A chat client is built only for a
 * logged-in user; without one, remembered empty flows are collected instead, so the same layouts
 * render no messages and an Idle state. Fullscreen is a single MutableState: setting it hides the
 * chat, shelf and overlay controls, and back press or the exit button clears it.
 */
package com.gartevio.guoxue.ui.live

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.gartevio.guoxue.data.ChatMessage
import com.gartevio.guoxue.data.ConnectionState
import com.gartevio.guoxue.data.LiveChatClient
import com.gartevio.guoxue.data.LiveOpenRoom
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.LiveShelfItem
import com.gartevio.guoxue.data.ChatConfig
import com.gartevio.guoxue.data.shelfClick
import com.gartevio.guoxue.net.AuthStorage
import androidx.compose.runtime.LaunchedEffect
import com.gartevio.guoxue.share.ShareContent
import com.gartevio.guoxue.share.ShareLinks
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.railWidth
import com.gartevio.guoxue.ui.player.LocalPlayerFullscreen
import com.gartevio.guoxue.ui.player.PlayerFullscreenEffect
import com.gartevio.guoxue.ui.player.TextButton
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.LocalDesignSize
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * 直播中视频页内容：横屏视频在左、聊天在右；竖屏视频在上、聊天在下。
 * 仅已登录时才建立聊天连接。
 */
@Composable
fun LiveLivingContent(
    room: LiveOpenRoom,
    nav: NavActions,
    onOpenShelf: () -> Unit
) {
    val p = rememberDesignScale()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The fullscreen flag comes from a composition local, so this page and anything else reading
    // LocalPlayerFullscreen share one value.
    val fullscreen = LocalPlayerFullscreen.current
    PlayerFullscreenEffect(fullscreen)
    // Back is consumed only while fullscreen, where it just leaves fullscreen; otherwise the press
    // falls through to the next handler.
    BackHandler(enabled = fullscreen.value) { fullscreen.value = false }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Computed once for the life of this composition and not keyed on the room, so every client
    // built below reuses the same name.
    val displayName = remember { ChatConfig.sanitizeNickname(AuthStorage.getUsername()) }
    // Keyed on room.id, so switching rooms builds a new client. Login state is read only when the
    // key changes, so logging in while this room stays open does not create a client here.
    val chat = remember(room.id) {
        if (AuthStorage.isLoggedIn()) {
            LiveChatClient(room.id, displayName, scope, LiveChatClient.Kind.OpenVideo)
        } else null
    }
    // With no client, the remembered flow holds an empty list, so the chat list renders empty
    // rather than needing a null check downstream.
    val messages by (chat?.messages ?: remember { MutableStateFlow(emptyList<ChatMessage>()) }).collectAsState()
    val state by (chat?.state ?: remember { MutableStateFlow<ConnectionState>(ConnectionState.Idle) }).collectAsState()

    // Keyed on both the lifecycle owner and the client, so a room change disposes the old observer
    // and disconnects the old client before the new one is observed. Adding an observer replays
    // events up to the current state, so an already-started screen gets ON_START at once and
    // connects immediately.
    DisposableEffect(lifecycleOwner, chat) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> chat?.connect(context)
                Lifecycle.Event.ON_STOP -> chat?.disconnect()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            // Disconnecting here as well covers leaving the page while still started, when this
            // observer never sees ON_STOP.
            chat?.disconnect()
        }
    }

    val mode = LocalGxLayoutMode.current
    // The layout mode decides the arrangement; both branches receive the same state, so switching
    // mode does not reconnect the chat.
    if (mode == LayoutMode.SPLIT) {
        // 横屏：视频在左，聊天在右
        LiveWideLayout(p, room, nav, fullscreen, scope, onOpenShelf, messages, state, chat)
    } else {
        // 竖屏：视频在上，聊天在下
        LivePhoneLayout(p, room, nav, fullscreen, scope, onOpenShelf, messages, state, chat)
    }
}

/** 横屏：视频在左，聊天在右；全屏时聊天栏宽度为 0。 */
@Composable
fun LiveWideLayout(
    p: DensityScale,
    room: LiveOpenRoom,
    nav: NavActions,
    fullscreen: MutableState<Boolean>,
    scope: CoroutineScope,
    onOpenShelf: () -> Unit,
    messages: List<ChatMessage>,
    state: ConnectionState,
    chat: LiveChatClient?,
) {
    // The chat column width comes from railWidth, using the design width from LocalDesignSize, or
    // 1366 when none is provided.
    val chatW = railWidth(LocalDesignSize.current?.width ?: 1366, true)
    val railWidth = if (fullscreen.value) 0 else chatW
    Box(
        Modifier
            .fillMaxSize()
            .background(LiveColors.pageWarm)
    ) {
        Row(Modifier.fillMaxSize()) {
            // weight(1f) gives the video whatever width is left after the 1dp divider and the chat
            // column; in fullscreen those are omitted and the video takes the full row.
            PlayArea(p, room, nav, fullscreen, scope, onOpenShelf, Modifier.weight(1f).fillMaxSize())
            if (!fullscreen.value) {
                Box(Modifier.width(1.dp).fillMaxSize().background(LiveColors.hairGold14))
                Box(Modifier.width(railWidth.dp).fillMaxSize()) { ChatPanel(room, messages, state, chat, onOpenShelf) }
            }
        }
    }
}

/** 竖屏：视频在上，其下为商品栏与聊天区；全屏时只显示视频。 */
@Composable
fun LivePhoneLayout(
    p: DensityScale,
    room: LiveOpenRoom,
    nav: NavActions,
    fullscreen: MutableState<Boolean>,
    scope: CoroutineScope,
    onOpenShelf: () -> Unit,
    messages: List<ChatMessage>,
    state: ConnectionState,
    chat: LiveChatClient?,
) {
    Column(Modifier.fillMaxSize()) {
        // Outside fullscreen the video is a strip 250 design units tall, with the shelf, chat and
        // input below it; in fullscreen it fills the column and nothing else is composed.
        val playModifier = if (!fullscreen.value) {
            Modifier.fillMaxWidth().height(p.scalePx(250))
        } else {
            Modifier.fillMaxSize()
        }
        PlayArea(p, room, nav, fullscreen, scope, onOpenShelf, playModifier)
        if (!fullscreen.value) {
            ShelfBar(p, room, onOpenShelf)
            Column(
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .background(LiveColors.pageWarm)
                    .border(1.dp, LiveColors.borderWarm)
            ) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = p.scalePx(15), vertical = p.scalePx(13)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("聊天区", color = LiveColors.inkSoft, fontSize = p.scaleSp(12.5))
                    Spacer(Modifier.weight(1f))
                }
                // The weight lets the list take all height between the header row and the input,
                // and it scrolls within that space.
                ChatList(p, messages, Modifier.weight(1f).fillMaxWidth())
            }
            // The bag button uses the same room.shelf.getTotalCount() > 0 test as ShelfBar, so the two
            // appear and disappear together.
            val bag: (@Composable () -> Unit)? =
                if (room.shelf.getTotalCount() > 0) { { BagButton(onOpenShelf) } } else null
            // Sending goes through chat?.send, so with no client a submitted message does nothing;
            // the login flag is passed separately for the input to use.
            LiveChatInput(72, "和老师说点什么…", state, AuthStorage.isLoggedIn(), { chat?.send(it) }, bag)
        }
    }
}

/**
 * Dark chat column for the wide layout, stacked as header, gold hairline, shelf bar, a message
 * list weighted to fill, then the input. It reads its own design scale instead of taking one from
 * the caller.
 */
@Composable
fun ChatPanel(
    room: LiveOpenRoom,
    messages: List<ChatMessage>,
    state: ConnectionState,
    chat: LiveChatClient?,
    onOpenShelf: () -> Unit,
) {
    val p = rememberDesignScale()
    Column(
        Modifier
            .fillMaxSize()
            .background(Color(0xFF1C1714))
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = p.scalePx(22), top = p.scalePx(18), end = p.scalePx(22), bottom = p.scalePx(12)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("聊天", color = LiveColors.gold, fontSize = p.scaleSp(14), fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.weight(1f))
        }
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(LiveColors.hairGold14)
        )
        ShelfBar(p, room, onOpenShelf)
        ChatList(p, messages, Modifier.weight(1f).fillMaxWidth())
        // Same shelf-count test as the ShelfBar above, so the bag button shows exactly when the
        // shelf bar does.
        val bag: (@Composable () -> Unit)? =
            if (room.shelf.getTotalCount() > 0) { { BagButton(onOpenShelf) } } else null
        LiveChatInput(72, "和老师说点什么…", state, AuthStorage.isLoggedIn(), { chat?.send(it) }, bag)
    }
}

@Composable
fun ChatList(
    p: DensityScale,
    messages: List<ChatMessage>,
    modifier: Modifier
) {
    val listState = rememberLazyListState()
    // Keyed on the message count, so each size change scrolls to the newest item (for example, 5
    // messages scroll to index 4); edits that keep the size do not scroll. The empty check avoids
    // scrolling to index -1.
    LaunchedEffect(messages.size) { if (messages.isNotEmpty()) listState.animateScrollToItem(messages.size - 1) }
    LazyColumn(
        state = listState,
        modifier = modifier.padding(horizontal = p.scalePx(15)),
        verticalArrangement = Arrangement.spacedBy(p.scalePx(11))
    ) {
        // Keys by message id keep item identity stable as messages are appended; ids must be
        // unique within the list, because LazyColumn rejects duplicate keys.
        items(
            items = messages,
            key = { it.id }
        ) { m ->
            Row {
                // The nickname is held to one line while the message text may wrap beside it.
                Text(
                    m.nick,
                    Modifier.padding(end = p.scalePx(8)),
                    color = LiveColors.gold,
                    fontSize = p.scaleSp(12.5),
                    maxLines = 1
                )
                Text(m.text, color = LiveColors.textSecondary, fontSize = p.scaleSp(12.5))
            }
        }
    }
}

/**
 * Video area: the stream layer is always drawn. In fullscreen only an exit button overlays it;
 * otherwise a top bar with back, teacher and live badges, an optional pinned course card, and a
 * bottom bar with share and landscape buttons.
 */
@Composable
fun PlayArea(
    p: DensityScale,
    room: LiveOpenRoom,
    nav: NavActions,
    fullscreen: MutableState<Boolean>,
    scope: CoroutineScope,
    onOpenShelf: () -> Unit,
    modifier: Modifier
) {
    val isFullscreen = fullscreen.value
    Box(
        modifier.then(
            if (isFullscreen) {
                Modifier.background(Color.Black)
            } else {
                Modifier.drawBehindGradient(150f, 0f to LiveColors.playTopLiving, 1f to LiveColors.playBottom)
            }
        )
    ) {
        // The FLV address is used when it is non-blank; otherwise the HLS address is used.
        LiveVideoLayer(room.play_flv.ifBlank { room.play_hls }, "遁", room.watermark, Modifier.fillMaxSize())

        if (fullscreen.value) {
            Box(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = p.scalePx(10), end = p.scalePx(14))
            ) {
                TextButton("退出横屏") { fullscreen.value = false }
            }
        }

        if (!fullscreen.value) {
            // The weighted spacer pushes the pinned card and bottom bar to the bottom edge, while
            // the top bar stays at the top.
            Column(Modifier.fillMaxSize()) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(p.scalePx(38))
                        .padding(horizontal = p.scalePx(15)),
                    horizontalArrangement = Arrangement.spacedBy(p.scalePx(8)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    BackButton(nav)
                    Row(
                        Modifier
                            .clip(RoundedCornerShape(p.scalePx(19)))
                            .background(Color(0x3DFFFFFF))
                            .padding(start = p.scalePx(4), top = p.scalePx(4), end = p.scalePx(13), bottom = p.scalePx(4)),
                        horizontalArrangement = Arrangement.spacedBy(p.scalePx(8)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            Modifier
                                .size(p.scalePx(26))
                                .clip(CircleShape)
                                .drawBehindGradient(135f, 0f to Color(0xFFE8DCC0), 1f to Color(0xFFCDB68C))
                        )
                        Text(room.teacher, color = LiveColors.onDark85, fontSize = p.scaleSp(12.5), maxLines = 1)
                    }
                    Spacer(Modifier.weight(1f))
                    Row(
                        Modifier
                            .clip(RoundedCornerShape(p.scalePx(15)))
                            .background(LiveColors.primary)
                            .padding(horizontal = p.scalePx(11), vertical = p.scalePx(5)),
                        horizontalArrangement = Arrangement.spacedBy(p.scalePx(5)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            Modifier
                                .size(p.scalePx(6))
                                .clip(CircleShape)
                                .background(Color.White)
                        )
                        Text("直播中", color = Color.White, fontSize = p.scaleSp(11.5), fontWeight = FontWeight.SemiBold)
                    }
                    // The viewer-count pill appears only for a positive count; zero hides it.
                    if (room.online_cnt > 0) {
                        Box(
                            Modifier
                                .clip(RoundedCornerShape(p.scalePx(14)))
                                .background(Color(0x66000000))
                                .padding(horizontal = p.scalePx(11), vertical = p.scalePx(5))
                        ) {
                            Text("${room.online_cnt} 人", color = LiveColors.onDark85, fontSize = p.scaleSp(11.5))
                        }
                    }
                }
                Spacer(Modifier.weight(1f))
                val pinned = room.shelf.getPinnedItem()
                if (pinned != null) {
                    CourseCard(pinned) {
                        // The click is reported in the background on the page's coroutine scope
                        // through LiveRepo.safeCall. The shelf opens right away without waiting
                        // for the report, and the report is cancelled if that composition leaves.
                        scope.launch {
                            LiveRepo.safeCall { shelfClick(room.room_id, pinned.res_type, pinned.res_id) }
                        }
                        onOpenShelf()
                    }
                    Spacer(Modifier.height(p.scalePx(12)))
                }
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(p.scalePx(38))
                        .padding(horizontal = p.scalePx(15)),
                    horizontalArrangement = Arrangement.spacedBy(p.scalePx(10)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(Modifier.weight(1f))
                    // Shares the room by its id, with the room title and cover as the share's text
                    // and image.
                    TextButton("分享") { ShareLinks.share(room.title, ShareContent.LiveRoom(room.id), room.cover) }
                    TextButton("横屏") { fullscreen.value = true }
                }
            }
        }
    }
}

@Composable
fun CourseCard(course: LiveShelfItem, onBuy: () -> Unit) {
    val p = rememberDesignScale()
    // The live price is used when positive; otherwise the original price is used. For example,
    // price_live 0 and price_original 99.0 give 99.0, shown as "券后 ¥99". When both are zero or
    // less, the price line is hidden.
    val price = if (course.price_live > 0) course.price_live else course.price_original
    Row(
        Modifier
            .padding(start = p.scalePx(13))
            .width(p.scalePx(190))
            .height(p.scalePx(56))
            .clip(RoundedCornerShape(p.scalePx(12)))
            .background(Color(0xD6191310))
            .clickable { onBuy() }
            .padding(p.scalePx(8)),
        horizontalArrangement = Arrangement.spacedBy(p.scalePx(8)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier
                .size(p.scalePx(40))
                .clip(RoundedCornerShape(p.scalePx(8)))
                .drawBehindGradient(135f, 0f to Color(0xFF4A3B2C), 1f to Color(0xFF2A2119)),
            contentAlignment = Alignment.Center,
        ) {
            // The thumbnail shows the first character of the title; an empty title leaves it
            // blank.
            Text(course.title.take(1), color = LiveColors.gold, fontSize = p.scaleSp(17))
        }
        Column(Modifier.weight(1f)) {
            Text(
                course.title,
                color = LiveColors.onDark85,
                fontSize = p.scaleSp(11.5),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(Modifier.height(p.scalePx(3)))
            if (price > 0) {
                Text(
                    "券后 ¥${formatPrice(price)}",
                    color = LiveColors.gold,
                    fontSize = p.scaleSp(11.5),
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1
                )
            }
        }
    }
}

@Composable
fun StatusLabel(text: String, isActive: Boolean = false, onClick: () -> Unit) {
    // Chip used by the shelf bar. When active it is filled with a tint and shows gold text; when
    // inactive it gets a border with the same 14-unit radius as its clip, plus secondary-colour
    // text. Both states are clickable.
    val p = rememberDesignScale()
    Box(
        Modifier
            .height(p.scalePx(30))
            .clip(RoundedCornerShape(p.scalePx(14)))
            .then(
                if (isActive) {
                    Modifier.background(Color(0x1AF2C879))
                } else {
                    Modifier.border(1.dp, LiveColors.chipBorder, RoundedCornerShape(p.scalePx(14)))
                }
            )
            .clickable { onClick() }
            .padding(horizontal = p.scalePx(14)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text,
            color = if (isActive) LiveColors.gold else LiveColors.textSecondary,
            fontSize = p.scaleSp(12)
        )
    }
}

@Composable
fun BagButton(onClick: () -> Unit) {
    // Round 38-unit button that opens the shelf; callers show it only when the shelf has items.
    val p = rememberDesignScale()
    Box(
        Modifier
            .size(p.scalePx(38))
            .clip(CircleShape)
            .background(LiveColors.chipFill)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text("袋", color = LiveColors.gold, fontSize = p.scaleSp(13))
    }
}

/** 商品栏：配套课程 / 好物 / 优惠券，均无内容时不显示。 */
@Composable
fun ShelfBar(p: DensityScale, room: LiveOpenRoom, onOpenShelf: () -> Unit) {
    // The whole bar is omitted when the shelf total is zero. Each chip appears only for a
    // non-empty list and shows that list's size, only the course chip is drawn active, and every
    // chip opens the same shelf.
    if (room.shelf.getTotalCount() > 0) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(p.scalePx(55))
                .background(LiveColors.quickBar)
                .padding(horizontal = p.scalePx(15)),
            horizontalArrangement = Arrangement.spacedBy(p.scalePx(9)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (room.shelf.course.isNotEmpty()) {
                StatusLabel("配套课程 ${room.shelf.course.size}", true, onOpenShelf)
            }
            if (room.shelf.good.isNotEmpty()) {
                StatusLabel("好物 ${room.shelf.good.size}", onClick = onOpenShelf)
            }
            if (room.shelf.coupon.isNotEmpty()) {
                StatusLabel("优惠券 ${room.shelf.coupon.size}", onClick = onOpenShelf)
            }
        }
    }
}

/**
 * Whole values print with no decimals and others with two, using Locale.CHINA so the separator is
 * a period: 99.0 gives "99" and 99.5 gives "99.50".
 */
fun formatPrice(v: Double): String =
    if (v % 1.0 == 0.0) v.toInt().toString() else "%.2f".format(Locale.CHINA, v)
