/*
 * Builds the app's navigation shell in Compose. GxNavHost owns one route stack per tab, one
 * optional detail route per tab and a single modal route, picks a layout mode from the screen
 * configuration, and hands closures over that state to every screen as a NavActions value. In
 * phone mode GxPhoneShell shows the top of the current stack, or the tab's root screen, inside a
 * Scaffold with GxTabBar and an edge-swipe back gesture. In the wider modes GxContentWithModal
 * calls GxModeContent for a single or split layout and lays a right-hand sheet over it for the
 * modal. GxRouteContent and GxTabContent map routes and tabs to screens for all modes.
 */
package com.gartevio.guoxue.ui.nav

import com.gartevio.guoxue.ui.discover.TeacherListScreen
import com.gartevio.guoxue.ui.ucenter.WrongbookScreen
import com.gartevio.guoxue.ui.exam.RedoScreen
import com.gartevio.guoxue.ui.discover.MingshiTabScreen
import com.gartevio.guoxue.ui.exam.HomeworkScreen
import com.gartevio.guoxue.ui.exam.ExamScreen
import android.app.Activity
import android.os.SystemClock
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemGestures
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.DpSize
import com.gartevio.guoxue.data.NotifyCenter
import com.gartevio.guoxue.share.ShareSheetGate
import com.gartevio.guoxue.ui.book.BookChapterScreen
import com.gartevio.guoxue.ui.book.BookListScreen
import com.gartevio.guoxue.ui.book.DictionaryScreen
import com.gartevio.guoxue.ui.discover.CourseDetailScreen
import com.gartevio.guoxue.ui.discover.FreeChannelScreen
import com.gartevio.guoxue.ui.common.NotifyBanner
import com.gartevio.guoxue.ui.cs.CsChatSheet
import com.gartevio.guoxue.ui.cs.CsChatState
import com.gartevio.guoxue.ui.home.HomeScreen
import com.gartevio.guoxue.ui.paipan.PaipanScreen
import com.gartevio.guoxue.ui.ucenter.AppMatrixScreen
import com.gartevio.guoxue.ui.ucenter.NoticeScreen
import com.gartevio.guoxue.ui.player.LocalPlayerFullscreen
import com.gartevio.guoxue.ui.player.PipController
import com.gartevio.guoxue.ui.player.orientationFor
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.LocalDesignWidthDp
import com.gartevio.guoxue.ui.theme.LocalGxPaneSizeDp
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.launch

/**
 * 导航壳：手机为底部 Tab + 每个 Tab 内的路由栈；平板为单栏或分栏，二级页以模态呈现。
 */

val LocalGxLayoutMode: ProvidableCompositionLocal<LayoutMode> = staticCompositionLocalOf { LayoutMode.PHONE }
/**
 * A non-static local, so only readers recompose when it changes. GxNavHost provides detail[tab] in
 * SPLIT and null in SINGLE. Phone mode does not provide it, so readers there get the default null.
 */
val LocalGxSelectedRoute: ProvidableCompositionLocal<NavDestination?> = compositionLocalOf<NavDestination?> { null }

/** 底部 Tab 栏（图标 + 文字 + 滑动选中条）。 */
@Composable
fun GxTabBar(current: Tab, onSelect: (Tab) -> Unit) {
    // Design-scaled sizes. Every dimension below goes through D so the bar scales with the screen.
    val D = rememberDesignScale()
    // Always the phone tab plan, whatever the real mode. This composable is only used by the phone
    // shell.
    val items = TabPlans.tabsFor(LayoutMode.PHONE)
    BoxWithConstraints(
        Modifier
            .fillMaxWidth()
            .background(AppColors.Surface)
            .navigationBarsPadding()
    ) {
        // Each tab gets an equal share of the bar. For example, a 360dp bar with 5 tabs gives 72dp
        // cells. The indicator below depends on this value.
        val cellWidth = maxWidth / items.size
        Column {
            // One-pixel-high divider across the top edge of the bar.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(AppColors.Line)
            )
            // The min height keeps the bar from collapsing when a label is short. The 11 vertical
            // padding per cell sits inside this height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = D.scalePx(63)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) on each cell makes every cell exactly cellWidth wide, which is what
                // the indicator offset assumes.
                items.forEach { t ->
                    val isSel = t == current
                    // The whole cell is the touch target. With indication = null there is no
                    // ripple, and the sliding indicator is the only feedback.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) { onSelect(t) }
                            .padding(vertical = D.scalePx(11)),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Fixed icon-plus-label block, so that selected and unselected cells keep
                        // the same height.
                        Column(
                            modifier = Modifier.heightIn(min = D.scalePx(41)),
                            verticalArrangement = Arrangement.spacedBy(D.scalePx(5)),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // A separate drawable is used for the selected state, not only a
                            // different tint.
                            Icon(
                                painter = painterResource(if (isSel) t.iconOn else t.icon),
                                contentDescription = t.label,
                                modifier = Modifier.size(D.scalePx(21)),
                                tint = if (isSel) AppColors.Primary else AppColors.TabInactive,
                            )
                            // A selected label is both recolored and set to SemiBold.
                            Text(
                                text = t.label,
                                color = if (isSel) AppColors.Primary else AppColors.TextSecondary,
                                fontSize = D.scaleSp(10.5),
                                fontWeight = if (isSel) FontWeight.SemiBold else FontWeight.Normal,
                                lineHeight = D.scaleSp(15),
                            )
                        }
                    }
                }
            }
        }
        // Indicator width, in design units before scaling.
        val indicatorWidth = D.scalePx(22)
        // The target centers the indicator in the selected cell. For example, with 72dp cells and
        // a 22dp indicator, ordinal 2 gives (72 − 22) / 2 + 72 × 2 = 169dp. Because it uses
        // current.ordinal, it lines up only while tabsFor lists tabs in declaration order. It
        // slides there over 180 ms.
        val indicatorX by animateDpAsState(
            targetValue = (cellWidth - indicatorWidth) / 2 + cellWidth * current.ordinal,
            animationSpec = tween(180, easing = FastOutSlowInEasing),
            label = "tabIndicator",
        )
        // Drawn after the Column inside the same box, so it overlays the top divider instead of
        // taking layout space.
        Box(
            Modifier
                .align(Alignment.TopStart)
                .offset(x = indicatorX)
                .size(indicatorWidth, D.scalePx(2.5f))
                .clip(RoundedCornerShape(D.scalePx(2)))
                .background(AppColors.Primary)
        )
    }
}

/** 内容区（主内容 + 可选的右侧模态面板）。 */
@Composable
fun GxContentWithModal(
    modifier: Modifier,
    mode: LayoutMode,
    metrics: LayoutMetrics,
    tab: Tab,
    stackTop: NavDestination?,
    detailForTab: NavDestination?,
    isFullscreen: Boolean,
    modal: NavDestination?,
    onDismissModal: () -> Unit,
    nav: NavActions,
) {
    // BoxWithConstraints gives the available size, which the modal sheet needs for its width and
    // height.
    BoxWithConstraints(modifier) {
        // The mode's content is always composed. The modal, when present, is layered over it, so
        // the screen underneath keeps its state.
        GxModeContent(
            mode = mode,
            metrics = metrics,
            tab = tab,
            stackTop = stackTop,
            detailForTab = detailForTab,
            isFullscreen = isFullscreen,
            nav = nav,
        )
        // Only one modal at a time. It comes from GxNavHost's modal state.
        if (modal != null) {
            // The sheet is 92% of the width, capped at 620dp. For example, 800dp wide gives
            // min(620, 736) = 620dp, and 600dp wide gives 552dp.
            val sheetWidth = min(620.dp, maxWidth * 0.92f)
            // The sheet always spans the full available height.
            val sheetHeight = maxHeight
            // 点击遮罩即可关闭
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color(0x991C1612))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onDismissModal,
                    )
            )
            // The sheet is pinned to the right edge, and the scrim on its left receives taps that
            // dismiss it.
            Box(
                Modifier
                    .align(Alignment.CenterEnd)
                    .width(sheetWidth)
                    .fillMaxHeight()
                    .shadow(24.dp, ambientColor = Color(0x59140E0A), spotColor = Color(0xB3140E0A))
                    .background(AppColors.Surface)
            ) {
                // Dp is truncated to whole dp, so 843.5 becomes 843. A zero size yields null
                // rather than 0, and LocalGxPaneSizeDp is provided only when both sides are known.
                val widthDp = sheetWidth.value.toInt().takeIf { it > 0 }
                val heightDp = sheetHeight.value.toInt().takeIf { it > 0 }
                // Screens inside the sheet are sized against the sheet, not the window, because
                // these locals override the window-wide LocalDesignWidthDp set by GxNavHost.
                CompositionLocalProvider(
                    LocalDesignWidthDp provides widthDp,
                    LocalGxPaneSizeDp provides if (widthDp != null && heightDp != null) DpSize(widthDp.dp, heightDp.dp) else null,
                ) {
                    // The same dispatcher as full-screen routes, so any destination can be shown
                    // as a modal.
                    GxRouteContent(route = modal, nav = nav)
                }
            }
        }
    }
}

/** 导航宿主：按 Tab 维护路由栈、分栏详情与模态。 */
@Composable
fun GxNavHost(onExitApp: () -> Unit, onLogout: () -> Unit) {
    // The selected tab. The app starts on HOME.
    var tab by remember { mutableStateOf(Tab.HOME) }
    // Each tab gets its own list once, so switching tabs keeps each tab's history. An empty list
    // means the tab's root screen is showing.
    val stacks = remember {
        mutableStateMapOf<Tab, SnapshotStateList<NavDestination>>().apply {
            Tab.entries.forEach { put(it, mutableStateListOf()) }
        }
    }
    // A tab has no entry until something is written. Reading a missing tab yields null, the same
    // as a cleared detail.
    val detail = remember { mutableStateMapOf<Tab, NavDestination?>() }
    // Shared across all tabs. goTab and a switch to PHONE mode both clear it.
    var modal by remember { mutableStateOf<NavDestination?>(null) }

    // Layout mode is re-derived from the configuration on every recomposition.
    val cfg = LocalConfiguration.current
    // smallestScreenWidthDp decides phone versus tablet; screenWidthDp then picks split or single.
    // For example, smallest 800 and width 1280 gives SPLIT; smallest 600 and width 900 gives
    // SINGLE; smallest 600 and width 640 gives PHONE; smallest 400 gives PHONE at any width.
    val liveMode = when {
        cfg.smallestScreenWidthDp < 600 -> LayoutMode.PHONE
        cfg.screenWidthDp >= 1180 -> LayoutMode.SPLIT
        cfg.screenWidthDp >= 700 -> LayoutMode.SINGLE
        else -> LayoutMode.PHONE
    }
    // Delegated state, so entering or leaving picture-in-picture recomposes the host.
    val inPip by PipController.pipActiveState
    // Written during composition on every pass outside PiP, so it always holds the mode in effect
    // just before PiP began.
    var lastNonPipMode by remember { mutableStateOf(liveMode) }
    if (!inPip) {
        lastNonPipMode = liveMode
    }
    // 画中画期间沿用进入前的布局模式
    val mode = if (inPip) lastNonPipMode else liveMode
    // Metrics follow the live width even while the mode is frozen for PiP.
    val metrics = LayoutMetrics.fromWidth(cfg.screenWidthDp)

    // PHONE has no modal layer, so an open modal is dropped on switching to it. Only MESSAGE's
    // detail is removed; the other tabs keep theirs.
    LaunchedEffect(mode) {
        if (mode == LayoutMode.PHONE) {
            modal = null
            detail.remove(Tab.MESSAGE)
        }
    }

    // This reads tab when called, not when the reference is taken. Every lambda built from it acts
    // on whichever tab is current at call time. getValue relies on every Tab having an entry,
    // which the stacks initializer guarantees.
    fun currentStack(): SnapshotStateList<NavDestination> = stacks.getValue(tab)

    // Appends to the current tab's stack. The new top is shown immediately because the list is
    // snapshot state.
    fun push(route: NavDestination) {
        currentStack().add(route)
    }

    fun pop() {
        // While NavInterceptorHolder intercepts, this is a no-op for every caller: system back,
        // edge swipe and nav.pop. The back press is still consumed, because the BackHandler is
        // always enabled.
        if (NavInterceptorHolder.shouldIntercept()) return
        // Removes only the last entry. An empty stack leaves everything unchanged.
        val stack = currentStack()
        if (stack.isNotEmpty()) {
            stack.removeAt(stack.lastIndex)
        }
    }

    // Returns the current tab to its root: its stack is emptied and its split detail cleared. The
    // modal and the other tabs are not touched.
    fun popToRoot() {
        currentStack().clear()
        detail[tab] = null
    }

    // Switching tabs dismisses any modal but keeps every stack, so coming back to a tab restores
    // its last screen.
    fun goTab(t: Tab) {
        tab = t
        modal = null
    }

    // The route's placement depends on the mode. PHONE and SINGLE push it. SPLIT writes it into
    // the right pane when RouteChecks accepts it. A later select in SPLIT replaces the previous
    // detail instead of stacking on it.
    fun select(route: NavDestination) {
        val action = when (mode) {
            LayoutMode.PHONE, LayoutMode.SINGLE -> GxNavPolicy.SelectAction.PUSH_TO_STACK
            LayoutMode.SPLIT -> GxNavPolicy.SelectAction.WRITE_DETAIL
        }
        when (action) {
            GxNavPolicy.SelectAction.PUSH_TO_STACK -> push(route)
            GxNavPolicy.SelectAction.WRITE_DETAIL ->
                if (RouteChecks.isDetailRoute(route)) {
                    // In SPLIT only routes accepted by RouteChecks.isDetailRoute go into the right
                    // pane. Anything else is pushed and so takes the whole screen (see
                    // GxModeContent).
                    detail[tab] = route
                } else {
                    push(route)
                }
        }
    }

    // Clears only the current tab's detail. The stack is not touched.
    fun clearDetail() {
        detail[tab] = null
    }

    // Read at call time, so it reports the detail of whatever tab is current then.
    fun currentDetail(): NavDestination? = detail[tab]

    // Phone pushes the route as an ordinary page. SINGLE and SPLIT show it in the right sheet,
    // replacing any modal already open.
    fun presentModal(route: NavDestination) {
        val action = when (mode) {
            LayoutMode.PHONE -> GxNavPolicy.ModalAction.PUSH_TO_STACK
            LayoutMode.SINGLE, LayoutMode.SPLIT -> GxNavPolicy.ModalAction.PRESENT_MODAL
        }
        when (action) {
            GxNavPolicy.ModalAction.PUSH_TO_STACK -> push(route)
            GxNavPolicy.ModalAction.PRESENT_MODAL -> modal = route
        }
    }

    // Clears the modal whichever tab presented it.
    fun dismissModal() {
        modal = null
    }

    // 账号类中转页之间互相替换，不叠加
    fun replaceTop(route: NavDestination) {
        // Works on a copy, then writes it back into the same list instance held by stacks. For
        // example, [Account, ChangePhone] with ResetPwd becomes [Account, ResetPwd]. If the top is
        // anything else, this acts like push.
        val stack = currentStack()
        val next = stack.toMutableList()
        val top = next.lastOrNull()
        if (top != null && (top == NavDestination.ChangePhone || top == NavDestination.ResetPwd)) {
            next.removeAt(next.lastIndex)
        }
        next.add(route)
        stack.clear()
        stack.addAll(next)
    }

    // Arguments are positional, so their order must match the NavActions constructor. The instance
    // is rebuilt on each recomposition, but the functions read tab when called, so one instance
    // serves every tab.
    val nav = NavActions(
        ::push,
        ::pop,
        ::popToRoot,
        ::goTab,
        ::select,
        ::clearDetail,
        ::currentDetail,
        ::presentModal,
        ::dismissModal,
        ::replaceTop,
        onLogout,
    )

    // Time of the last back press that showed the exit hint. It is remembered so it survives
    // recomposition.
    var lastBackAt by remember { mutableLongStateOf(0L) }
    val context = LocalContext.current
    // Back unwinds in a fixed order: the modal first, then the current stack, then in SPLIT the
    // right-pane detail, and only then the exit prompt.
    BackHandler(enabled = true) {
        when {
            modal != null -> modal = null
            currentStack().isNotEmpty() -> pop()
            // Detail is cleared by back only in SPLIT. In the other modes back goes straight to
            // the exit prompt once the stack is empty.
            mode == LayoutMode.SPLIT && detail[tab] != null -> detail[tab] = null
            else -> {
                // 连按两次返回退出应用
                val now = SystemClock.elapsedRealtime()
                // A second press within 2000 ms exits. For example, a press at 10000 shows the
                // toast; a press at 11500 exits; a press at 12500 instead shows the toast again
                // and restarts the window.
                if (now - lastBackAt < 2000L) {
                    onExitApp()
                } else {
                    lastBackAt = now
                    Toast.makeText(context, "再按一次退出", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // Shared with descendants through LocalPlayerFullscreen as a MutableState, so player screens
    // can both read and set it.
    val playerFullscreen = remember { mutableStateOf(false) }
    // Restores the configured orientation when the screen class changes or fullscreen ends. While
    // fullscreen is on, this effect leaves orientation alone.
    LaunchedEffect(cfg.smallestScreenWidthDp, playerFullscreen.value) {
        if (!playerFullscreen.value) {
            (context as? Activity)?.requestedOrientation = orientationFor(cfg)
        }
    }

    // Read here so the snapshot list is observed and the bar visibility updates when it changes.
    val stack = currentStack()
    // The bar shows at a tab's root, or when the top page is a Learn page. It never shows while
    // the player is fullscreen.
    val showBottomBar = (stack.isEmpty() || stack.last() is NavDestination.Learn) && !playerFullscreen.value

    CompositionLocalProvider(
        LocalPlayerFullscreen provides playerFullscreen,
        LocalGxLayoutMode provides mode,
    ) {
        // The phone shell draws its own chat sheet, share gate and banner. The tablet path below
        // adds only the chat sheet.
        if (mode == LayoutMode.PHONE) {
            GxPhoneShell(
                nav = nav,
                onLogout = onLogout,
                tab = tab,
                currentStack = ::currentStack,
                pop = ::pop,
                goTab = ::goTab,
                playerFullscreen = playerFullscreen,
                showBottomBar = showBottomBar,
            )
        } else {
            // Tablet screens get the whole window width as their design width unless a pane or
            // sheet overrides it.
            CompositionLocalProvider(
                LocalDesignWidthDp provides cfg.screenWidthDp,
                LocalGxSelectedRoute provides if (mode == LayoutMode.SPLIT) detail[tab] else null,
            ) {
                // stackTop and detail are read fresh for the current tab. The modal is dismissed
                // through the same state that back uses.
                GxContentWithModal(
                    modifier = Modifier.fillMaxSize(),
                    mode = mode,
                    metrics = metrics,
                    tab = tab,
                    stackTop = currentStack().lastOrNull(),
                    detailForTab = detail[tab],
                    isFullscreen = playerFullscreen.value,
                    modal = modal,
                    onDismissModal = { modal = null },
                    nav = nav,
                )
                // Composed after the content, so the chat sheet is drawn above both the panes and
                // the modal.
                CsChatSheet(nav, onLogout)
            }
        }
    }
}

/** 手机壳：Scaffold + 底部 Tab + 边缘侧滑返回。 */
@Composable
fun GxPhoneShell(
    nav: NavActions,
    onLogout: () -> Unit,
    tab: Tab,
    currentStack: () -> SnapshotStateList<NavDestination>,
    pop: () -> Unit,
    goTab: (Tab) -> Unit,
    playerFullscreen: MutableState<Boolean>,
    showBottomBar: Boolean,
) {
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val gestures = WindowInsets.systemGestures
    // 系统手势导航占用左右边缘时不接管侧滑返回
    val systemEdgeGestures = gestures.getLeft(density, layoutDirection) > 0 ||
        gestures.getRight(density, layoutDirection) > 0
    // Holds the live swipe progress (0 to 1), the edge side and the touch height, which drive the
    // chevron overlay.
    val edgeBack = remember { SwipeBackState() }
    val edgeScope = rememberCoroutineScope()
    val haptic = LocalHapticFeedback.current
    // Screen width in pixels, used both for the commit distance and for scaling the return
    // animation.
    val screenWpx = with(density) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
    // Width of the touch band at each edge in which a drag can start.
    val edgeBandPx = with(density) { 26.dp.toPx() }
    // A release moving inward at 800dp per second or more commits even if it is short of the
    // distance.
    val flingPx = with(density) { 800.dp.toPx() }
    // Commit distance is 32% of the screen width. For example, 360dp at density 3 is 1080px, so
    // 345.6px.
    val commitPx = 0.32f * screenWpx
    // Disabled whenever there is nothing to go back to: an empty stack on HOME.
    val edgeEnabled = !systemEdgeGestures && !CsChatState.visible && !playerFullscreen.value &&
        (currentStack().isNotEmpty() || tab != Tab.HOME)
    // Remembers whether the drag is past the commit point, so the haptic tick fires once per
    // crossing and not on every move.
    var edgeArmed by remember { mutableStateOf(false) }

    Box(
        Modifier
            .fillMaxSize()
            .pointerInput(edgeEnabled) {
                if (!edgeEnabled) return@pointerInput
                val onEdgeStart: (Boolean, Float) -> Unit = { fromLeft, y ->
                    edgeBack.fromLeft = fromLeft
                    edgeBack.touchY = y
                    edgeBack.progress = 0f
                }
                // Progress is the fraction of the commit distance. For example, 172.8px out of
                // 345.6px gives 0.5. Anything from the distance onward reads 1.
                val onEdgeDrag: (Float) -> Unit = { dragPx ->
                    edgeBack.progress = (dragPx / commitPx).coerceIn(0f, 1f)
                    val armed = dragPx >= commitPx
                    if (armed && !edgeArmed) {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    }
                    edgeArmed = armed
                }
                // A release commits if the drag is armed, or if it was a fast inward fling that
                // moved at all.
                val onEdgeEnd: (Float, Float) -> Unit = { dragPx, velocityX ->
                    val commit = edgeArmed || (velocityX >= flingPx && dragPx > 0f)
                    edgeArmed = false
                    if (commit) {
                        // Pops the stack, or at a tab root goes back to HOME.
                        if (currentStack().isNotEmpty()) pop() else goTab(Tab.HOME)
                    }
                    edgeScope.launch {
                        // Both commit and cancel animate the indicator back to 0. The animation
                        // works in pixels and converts back to a fraction on each frame.
                        animate(edgeBack.progress * screenWpx, 0f) { value, _ ->
                            edgeBack.progress = value / screenWpx
                        }
                    }
                }
                // Runs once per gesture, from the first finger down until every pointer is up.
                awaitEachGesture {
                    // requireUnconsumed = false sees the down even when a child has already
                    // handled it.
                    val down = awaitFirstDown(requireUnconsumed = false)
                    // Starts only in the band at the left or right edge. Any down elsewhere ends
                    // this gesture without tracking.
                    val fromLeft = down.position.x <= edgeBandPx
                    if (!fromLeft && down.position.x < size.width - edgeBandPx) return@awaitEachGesture
                    onEdgeStart(fromLeft, down.position.y)
                    val tracker = VelocityTracker()
                    tracker.addPosition(down.uptimeMillis, down.position)
                    var dragPx = 0f
                    while (true) {
                        // Only the first finger is followed. The drag ends when that pointer
                        // leaves the event or lifts.
                        val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
                        if (!change.pressed) break
                        tracker.addPosition(change.uptimeMillis, change.position)
                        val dx = change.position.x - down.position.x
                        // Distance is measured inward from the starting edge. Moving back past the
                        // start point clamps to 0.
                        dragPx = (if (fromLeft) dx else -dx).coerceAtLeast(0f)
                        onEdgeDrag(dragPx)
                        // Consuming each move keeps children from scrolling while an edge drag is
                        // in progress.
                        change.consume()
                    }
                    val vx = tracker.calculateVelocity().x
                    // Velocity is mirrored for the right edge, so a positive value always means
                    // inward, as onEdgeEnd expects.
                    onEdgeEnd(dragPx, if (fromLeft) vx else -vx)
                }
            }
    ) {
        // The bottom bar slot is empty whenever showBottomBar is false, and the content padding
        // shrinks to match.
        Scaffold(
            bottomBar = {
                if (showBottomBar) {
                    GxTabBar(current = tab, onSelect = { goTab(it) })
                }
            },
            containerColor = AppColors.Background,
        ) { innerPadding ->
            val top = currentStack().lastOrNull()
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            ) {
                // The top of the current stack wins. Only an empty stack shows the tab's root
                // screen.
                if (top != null) {
                    GxRouteContent(route = top, nav = nav)
                } else {
                    // Metrics are recomputed from the current width rather than passed in from the
                    // host.
                    GxTabContent(tab = tab, nav = nav, metrics = LayoutMetrics.fromWidth(LocalConfiguration.current.screenWidthDp))
                }
            }
        }
        // 客服对话面板
        CsChatSheet(nav, onLogout)
        // Composed above the content so the share sheet overlays it.
        ShareSheetGate()
        // 顶部横幅
        val banner by NotifyCenter.banner.collectAsState()
        // A banner tap opens the chat (customer-service banner) or pushes the notice list onto the
        // current tab's stack, whatever tab that is.
        NotifyBanner(banner, NavHandler(nav, 0), { NotifyCenter.clearBanner() })
        // Hidden below 2% progress, so the tail of the return animation draws nothing. The chevron
        // is aligned to the edge the drag started from.
        if (edgeBack.progress > 0.02f) {
            NavSwipeChevron(
                edgeBack.progress,
                edgeBack.fromLeft,
                edgeBack.touchY,
                Modifier.align(if (!edgeBack.fromLeft) Alignment.TopEnd else Alignment.TopStart),
            )
        }
    }
}

/** 路由内容分发。 */
@Composable
fun GxRouteContent(route: NavDestination, nav: NavActions) {
    // Some string ids are parsed to Int with 0 as the fallback; for example, "abc" becomes 0.
    // Destinations with no branch, and tool keys that findByKey does not resolve, render nothing.
    when (route) {
        NavDestination.Notice -> NoticeScreen(nav)
        NavDestination.AppMatrix -> AppMatrixScreen(nav)
        is NavDestination.Article -> CourseDetailScreen(route.id.toIntOrNull() ?: 0, nav)
        is NavDestination.CourseDetail -> com.gartevio.guoxue.ui.course.CourseScreen(route.id.toIntOrNull() ?: 0, nav)
        is NavDestination.CourseList -> com.gartevio.guoxue.ui.discover.DiscoverScreen(route.cateId, nav)
        is NavDestination.Learn -> com.gartevio.guoxue.ui.learn.LearnScreen(route.taskId, route.planId, nav)
        NavDestination.Search -> com.gartevio.guoxue.ui.discover.SearchScreen(nav)
        NavDestination.Note -> com.gartevio.guoxue.ui.ucenter.NoteScreen(nav)
        is NavDestination.Buy -> com.gartevio.guoxue.ui.order.BuyScreen(route.planId, route.setId, nav)
        NavDestination.MyQa -> com.gartevio.guoxue.ui.ucenter.MyQaScreen(nav)
        is NavDestination.QaDetail -> com.gartevio.guoxue.ui.ucenter.QaDetailScreen(route.id, nav)
        NavDestination.Free -> FreeChannelScreen(nav)
        is NavDestination.FreePlay -> com.gartevio.guoxue.ui.discover.OpenCourseVideoScreen(route.id, nav)
        NavDestination.LiveSchedule -> com.gartevio.guoxue.ui.ucenter.LiveScheduleScreen(nav)
        is NavDestination.LiveRoom -> com.gartevio.guoxue.ui.live.LiveRoomScreen(route.id, nav)
        is NavDestination.DiscoverPlay -> com.gartevio.guoxue.ui.discover.DiscoverContent(route.id, nav)
        NavDestination.BookList -> BookListScreen(nav)
        is NavDestination.BookDetail -> DictionaryScreen(route.id, nav)
        is NavDestination.BookChapter -> BookChapterScreen(route.bookId, route.chapterId, nav)
        is NavDestination.Exam ->
            if (route.type == "homework") {
                // Type "homework" uses its own screen. Every other type uses ExamScreen, with the
                // flag true only for "exercise".
                HomeworkScreen(route.taskId, nav)
            } else {
                ExamScreen(route.taskId, route.type == "exercise", nav)
            }
        is NavDestination.Redo -> RedoScreen(route.questionIds, nav)
        NavDestination.MistakeBook -> WrongbookScreen(nav)
        NavDestination.TeacherList -> TeacherListScreen(nav)
        is NavDestination.TeacherDetail -> com.gartevio.guoxue.ui.discover.ClassroomScreen(route.id, nav)
        is NavDestination.MingshiPlay -> com.gartevio.guoxue.ui.discover.MingshiVlogPlayerScreen(route.teacherId, route.startIndex, nav)
        is NavDestination.ClassPublic -> com.gartevio.guoxue.ui.classroom.ClassDetailScreen(route.id, nav)
        is NavDestination.CatalogList -> com.gartevio.guoxue.ui.discover.CatalogList(route.item.children, route.item.children.size, false, null, nav.push, { com.gartevio.guoxue.ui.discover.ClassroomTrackAction(it)() }, {}, {})
        is NavDestination.Service -> com.gartevio.guoxue.ui.discover.ServiceDetailScreen(route.id.toIntOrNull() ?: 0, nav)
        // Classroom, next, picks its screen from the layout mode in effect, so a modal on a tablet
        // gets the pad version.
        NavDestination.ClassList -> com.gartevio.guoxue.ui.classroom.ClassroomListScreen(nav)
        is NavDestination.Classroom ->
            if (LocalGxLayoutMode.current == LayoutMode.PHONE) {
                com.gartevio.guoxue.ui.classroom.ClassroomDetailScreen(route.id, route.title, nav)
            } else {
                com.gartevio.guoxue.ui.classroom.ClassroomScreenPad(route.id, route.title, nav)
            }
        NavDestination.Member -> com.gartevio.guoxue.ui.ucenter.MemberScreen(nav)
        NavDestination.Coupon -> com.gartevio.guoxue.ui.order.CouponScreen(nav)
        NavDestination.OrderList -> com.gartevio.guoxue.ui.order.OrderListScreen(nav)
        NavDestination.Certificate -> com.gartevio.guoxue.ui.ucenter.CertScreen(nav)
        is NavDestination.CertDetail -> com.gartevio.guoxue.ui.ucenter.ShowCertificate(route.id, nav)
        NavDestination.Fav -> com.gartevio.guoxue.ui.ucenter.FavScreen(nav)
        // Both callbacks only pop the stack.
        NavDestination.ResetPwd -> com.gartevio.guoxue.ui.auth.ResetPwdScreen(nav.pop, nav.pop)
        NavDestination.ProfileEdit -> com.gartevio.guoxue.ui.ucenter.ProfileEditScreen(nav)
        NavDestination.Account -> com.gartevio.guoxue.ui.ucenter.AccountScreen(nav)
        NavDestination.ChangePhone -> com.gartevio.guoxue.ui.ucenter.ChangePhoneScreen(nav)
        NavDestination.SettingsHelp -> com.gartevio.guoxue.ui.ucenter.SettingsScreen(nav)
        NavDestination.About -> com.gartevio.guoxue.ui.ucenter.AboutScreen(nav)
        NavDestination.Support -> com.gartevio.guoxue.ui.ucenter.SupportScreen(nav)
        NavDestination.BaziQipan -> com.gartevio.guoxue.ui.paipan.BaziQipanScreen(nav)
        is NavDestination.BaziResult -> com.gartevio.guoxue.ui.paipan.ShowPaipanScreen(route.query, nav)
        NavDestination.BaziCases -> com.gartevio.guoxue.ui.paipan.BaziCasesScreen(nav)
        is NavDestination.BaziHepan -> com.gartevio.guoxue.ui.paipan.BaziHepanScreen(route.recordId, nav)
        NavDestination.DaliurenRecords -> com.gartevio.guoxue.ui.paipan.DaliurenRecordsScreen(nav)
        is NavDestination.BaziOwnerEdit -> com.gartevio.guoxue.ui.paipan.EditProfile(route.query, nav)
        NavDestination.BaziSettings -> com.gartevio.guoxue.ui.paipan.BaziSettingsScreen(nav)
        NavDestination.BaziSetZishi -> com.gartevio.guoxue.ui.paipan.ZiShiSettingsScreen(nav)
        NavDestination.BaziSetJiaoyun -> com.gartevio.guoxue.ui.paipan.LuckRuleScreen(nav)
        NavDestination.BaziSetAgeMode -> com.gartevio.guoxue.ui.paipan.AgeRuleScreen(nav)
        NavDestination.BaziSetPalace -> com.gartevio.guoxue.ui.paipan.RuleScreen(nav)
        NavDestination.BaziSetCanggan -> com.gartevio.guoxue.ui.paipan.CangganSettingsScreen(nav)
        NavDestination.BaziSetRenyuan -> com.gartevio.guoxue.ui.paipan.RenyuanSettingsScreen(nav)
        NavDestination.BaziSetRelations -> com.gartevio.guoxue.ui.paipan.RuleSettingsScreen(nav)
        NavDestination.BaziSetTrueSolar -> com.gartevio.guoxue.ui.paipan.TrueSolarTimeScreen(nav)
        // Three routes share one screen and differ only in the pro argument.
        NavDestination.BaziShensha -> com.gartevio.guoxue.ui.paipan.SettingsScreen(nav)
        NavDestination.BaziBasicDisplay -> com.gartevio.guoxue.ui.paipan.SettingsScreen(nav, pro = false)
        NavDestination.BaziProDisplay -> com.gartevio.guoxue.ui.paipan.SettingsScreen(nav, pro = true)
        NavDestination.DaliurenQike -> com.gartevio.guoxue.ui.paipan.renderPaipanScreen(nav)
        is NavDestination.DaliurenResult -> com.gartevio.guoxue.ui.paipan.DaliurenResultScreen(route.query, nav)
        is NavDestination.DaliurenRecordDetail -> com.gartevio.guoxue.ui.paipan.DaliurenRecordDetailScreen(route.id, nav)
        is NavDestination.PaipanForm -> com.gartevio.guoxue.data.DivinationSchool.findByKey(route.tool)?.let { com.gartevio.guoxue.ui.paipan.PaipanContent(it, nav) }
        is NavDestination.PaipanResult -> com.gartevio.guoxue.data.DivinationSchool.findByKey(route.tool)?.let { com.gartevio.guoxue.ui.paipan.PaipanResultScreen(it, route.query, nav) }
        is NavDestination.PaipanRecordDetail -> com.gartevio.guoxue.data.DivinationSchool.findByKey(route.tool)?.let { com.gartevio.guoxue.ui.paipan.PaipanResultScreen(it, "", nav, route.id) }
        is NavDestination.DaliurenAi -> com.gartevio.guoxue.ui.paipan.DaliurenAiScreen(nav, route.recordId, route.contentRawB64, route.event)
        NavDestination.ShopHome -> com.gartevio.guoxue.shop.ShopHomeScreen(nav)
        NavDestination.ShopCategory -> com.gartevio.guoxue.shop.ShopCategoryScreen(nav)
        NavDestination.ShopSearch -> com.gartevio.guoxue.shop.ShopSearchScreen(nav)
        NavDestination.ShopProduct -> com.gartevio.guoxue.shop.ShopProductScreen(nav)
        NavDestination.ShopCart -> com.gartevio.guoxue.shop.CartScreen(nav)
        NavDestination.ShopOrderConfirm -> com.gartevio.guoxue.shop.OrderConfirmScreen(nav)
        NavDestination.ShopPay -> com.gartevio.guoxue.shop.shopPayWebScreen(nav)
        NavDestination.ShopAddressList -> com.gartevio.guoxue.shop.AddressListScreen(nav)
        NavDestination.ShopAddressEdit -> com.gartevio.guoxue.shop.AddressEditScreen(nav)
        NavDestination.ShopInvoice -> com.gartevio.guoxue.shop.InvoiceScreen(nav)
        NavDestination.ShopGoodComments -> com.gartevio.guoxue.shop.GoodCommentsScreen(nav)
        NavDestination.ShopOrders -> com.gartevio.guoxue.shop.OrderListScreen(nav)
        NavDestination.ShopOrderDetail -> com.gartevio.guoxue.shop.OrderDetailScreen(nav)
        NavDestination.History -> com.gartevio.guoxue.ui.ucenter.HistoryScreen(nav)
        else -> {}
    }
}

/** 居中的大标题文字。 */
@Composable
fun GxTitleText(text: String) {
    // Fallback for tabs with no screen of their own. It fills the area and centers the label.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(
            text = text,
            color = AppColors.Ink,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/** Tab 内容分发。 */
@Composable
fun GxTabContent(tab: Tab, nav: NavActions, metrics: LayoutMetrics) {
    // Any tab not listed here shows its label through GxTitleText.
    when (tab) {
        Tab.HOME -> HomeScreen(nav, metrics)
        Tab.STUDY -> com.gartevio.guoxue.ui.study.StudyScreen(nav, metrics)
        Tab.DISCOVER -> MingshiTabScreen(nav)
        Tab.PAIPAN -> PaipanScreen(nav)
        Tab.MESSAGE -> NoticeScreen(nav, true)
        Tab.MINE -> com.gartevio.guoxue.ui.ucenter.MineTabContent(nav)
        else -> GxTitleText(tab.label)
    }
}

/** 平板模式内容：分栏或单栏；手机模式由手机壳渲染，这里不出内容。 */
@Composable
fun GxModeContent(
    mode: LayoutMode,
    metrics: LayoutMetrics,
    tab: Tab,
    stackTop: NavDestination?,
    detailForTab: NavDestination?,
    isFullscreen: Boolean,
    nav: NavActions,
) {
    when (mode) {
        LayoutMode.SPLIT -> {
            // The stack top takes priority over the stored detail for the current tab.
            val preferred = stackTop ?: detailForTab
            // Checked in order. Fullscreen playback takes the whole area. A non-detail stack top
            // takes the whole area. Nothing to show gives Empty. For example, an empty stack with
            // a detail route X stored gives Detail(X), and a detail-route stack top Y gives
            // Detail(Y).
            val content: GxNavPolicy.SplitContent = when {
                isFullscreen && preferred != null -> GxNavPolicy.SplitContent.FullScreen(preferred)
                stackTop != null && !RouteChecks.isDetailRoute(stackTop) -> GxNavPolicy.SplitContent.FullScreen(stackTop)
                preferred == null -> GxNavPolicy.SplitContent.Empty
                !RouteChecks.isDetailRoute(preferred) -> GxNavPolicy.SplitContent.FullScreen(preferred)
                else -> GxNavPolicy.SplitContent.Detail(preferred)
            }
            // When showsSingle returns true, the chosen route, or the tab root if there is none,
            // fills the screen without the list pane.
            if (GxNavPolicy.showsSingle(tab, content)) {
                val route = when (content) {
                    is GxNavPolicy.SplitContent.FullScreen -> content.route
                    is GxNavPolicy.SplitContent.Detail -> content.route
                    GxNavPolicy.SplitContent.Empty -> null
                }
                // Measures the area so its size can be provided as the pane size, as SINGLE does
                // below.
                BoxWithConstraints(
                    Modifier
                        .fillMaxSize()
                        .background(AppColors.Background)
                        .statusBarsPadding()
                ) {
                    val widthDp = maxWidth.value.toInt().takeIf { it > 0 }
                    val heightDp = maxHeight.value.toInt().takeIf { it > 0 }
                    CompositionLocalProvider(
                        LocalDesignWidthDp provides widthDp,
                        LocalGxPaneSizeDp provides if (widthDp != null && heightDp != null) DpSize(widthDp.dp, heightDp.dp) else null,
                    ) {
                        if (route != null) {
                            GxRouteContent(route, nav)
                        } else {
                            GxTabContent(tab, nav, metrics)
                        }
                    }
                }
            } else {
                // Null unless the content is Detail. A null value shows the empty hint in the
                // right pane.
                val detailRoute = (content as? GxNavPolicy.SplitContent.Detail)?.route
                Box(
                    Modifier
                        .fillMaxSize()
                        .statusBarsPadding()
                ) {
                    // The tab's root stays on the left at the metrics' list width, and the detail
                    // fills the rest.
                    NavItemRow(
                        listPaneWidthCenterOrEnd = metrics.list.toFloat(),
                        listPane = { GxTabContent(tab, nav, metrics) },
                        contentPane = {
                            if (detailRoute != null) GxRouteContent(detailRoute, nav) else EmptyHint()
                        },
                    )
                }
            }
        }
        // SINGLE ignores stored details. Only the stack top, or the tab root, is shown at full
        // width.
        LayoutMode.SINGLE -> {
            BoxWithConstraints(
                Modifier
                    .fillMaxSize()
                    .background(AppColors.Background)
                    .statusBarsPadding()
            ) {
                val widthDp = maxWidth.value.toInt().takeIf { it > 0 }
                val heightDp = maxHeight.value.toInt().takeIf { it > 0 }
                CompositionLocalProvider(
                    LocalDesignWidthDp provides widthDp,
                    LocalGxPaneSizeDp provides if (widthDp != null && heightDp != null) DpSize(widthDp.dp, heightDp.dp) else null,
                ) {
                    if (stackTop != null) {
                        GxRouteContent(stackTop, nav)
                    } else {
                        GxTabContent(tab, nav, metrics)
                    }
                }
            }
        }
        // Phone content is drawn by GxPhoneShell, so nothing is emitted here.
        LayoutMode.PHONE -> Unit
    }
}
