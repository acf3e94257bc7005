package com.gartevio.guoxue.ui.nav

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
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.BannerCenter
import com.gartevio.guoxue.data.PaipanMethod
import com.gartevio.guoxue.share.ShareSheetHost
import com.gartevio.guoxue.shop.AddressAddScreen
import com.gartevio.guoxue.shop.AddressEditScreen
import com.gartevio.guoxue.shop.AddressListScreen
import com.gartevio.guoxue.shop.AfterSaleScreen
import com.gartevio.guoxue.shop.CartScreen
import com.gartevio.guoxue.shop.ShopCategoryScreen
import com.gartevio.guoxue.shop.ShopCheckoutScreen
import com.gartevio.guoxue.shop.ShopCouponScreen
import com.gartevio.guoxue.shop.ShopHomeScreen
import com.gartevio.guoxue.shop.ShopOrdersScreen
import com.gartevio.guoxue.shop.ShopPayResultScreen
import com.gartevio.guoxue.shop.ShopSearchScreen
import com.gartevio.guoxue.shop.ShopServiceScreen
import com.gartevio.guoxue.ui.auth.LoginScreen
import com.gartevio.guoxue.ui.book.BookDetailScreen
import com.gartevio.guoxue.ui.book.BookReaderScreen
import com.gartevio.guoxue.ui.book.BookshelfScreen
import com.gartevio.guoxue.ui.classroom.ClassroomDetailScreen
import com.gartevio.guoxue.ui.classroom.ClassroomLessonScreen
import com.gartevio.guoxue.ui.classroom.ClassroomListScreen
import com.gartevio.guoxue.ui.common.GxBanner
import com.gartevio.guoxue.ui.discover.CourseDetailScreen
import com.gartevio.guoxue.ui.cs.CsChatSheet
import com.gartevio.guoxue.ui.cs.CsChatState
import com.gartevio.guoxue.ui.discover.ArticleDetailScreen
import com.gartevio.guoxue.ui.discover.ColumnScreen
import com.gartevio.guoxue.ui.discover.CourseCategoryScreen
import com.gartevio.guoxue.ui.discover.DiscoverScreen
import com.gartevio.guoxue.ui.discover.PostDetailScreen
import com.gartevio.guoxue.ui.discover.RankingScreen
import com.gartevio.guoxue.ui.discover.SearchScreen
import com.gartevio.guoxue.ui.discover.TeacherScreen
import com.gartevio.guoxue.ui.discover.TopicDetailScreen
import com.gartevio.guoxue.ui.discover.TopicListScreen
import com.gartevio.guoxue.ui.discover.VideoScreen
import com.gartevio.guoxue.ui.exam.ExamResultScreen
import com.gartevio.guoxue.ui.exam.ExamScreen
import com.gartevio.guoxue.ui.exam.HomeworkScreen
import com.gartevio.guoxue.ui.home.HomeScreen
import com.gartevio.guoxue.ui.learn.LearningScreen
import com.gartevio.guoxue.ui.live.LiveRoomScreen
import com.gartevio.guoxue.ui.order.CheckoutScreen
import com.gartevio.guoxue.ui.order.OrderListScreen
import com.gartevio.guoxue.ui.order.RefundListScreen
import com.gartevio.guoxue.ui.paipan.PaipanArticleScreen
import com.gartevio.guoxue.ui.paipan.PaipanCalendarScreen
import com.gartevio.guoxue.ui.paipan.PaipanCaseScreen
import com.gartevio.guoxue.ui.paipan.PaipanCompassScreen
import com.gartevio.guoxue.ui.paipan.PaipanFavoritesScreen
import com.gartevio.guoxue.ui.paipan.PaipanGlossaryScreen
import com.gartevio.guoxue.ui.paipan.PaipanGuideScreen
import com.gartevio.guoxue.ui.paipan.PaipanHelpScreen
import com.gartevio.guoxue.ui.paipan.PaipanHistoryScreen
import com.gartevio.guoxue.ui.paipan.PaipanInputScreen
import com.gartevio.guoxue.ui.paipan.PaipanLessonScreen
import com.gartevio.guoxue.ui.paipan.PaipanMethodScreen
import com.gartevio.guoxue.ui.paipan.PaipanNotesScreen
import com.gartevio.guoxue.ui.paipan.PaipanQuizScreen
import com.gartevio.guoxue.ui.paipan.PaipanRecordsScreen
import com.gartevio.guoxue.ui.paipan.PaipanResultScreen
import com.gartevio.guoxue.ui.paipan.PaipanSamplesScreen
import com.gartevio.guoxue.ui.paipan.PaipanScreen
import com.gartevio.guoxue.ui.paipan.PaipanSettingsScreen
import com.gartevio.guoxue.ui.paipan.PaipanShareScreen
import com.gartevio.guoxue.ui.paipan.PaipanTableScreen
import com.gartevio.guoxue.ui.paipan.PaipanToolsScreen
import com.gartevio.guoxue.ui.paipan.PaipanTutorialScreen
import com.gartevio.guoxue.ui.player.LocalPlayerFullscreen
import com.gartevio.guoxue.ui.player.PlayerPip
import com.gartevio.guoxue.ui.player.orientationFor
import com.gartevio.guoxue.ui.study.StudyScreen
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.LocalDesignSize
import com.gartevio.guoxue.ui.theme.LocalDesignWidthDp
import com.gartevio.guoxue.ui.theme.rememberDesign
import com.gartevio.guoxue.ui.ucenter.AboutScreen
import com.gartevio.guoxue.ui.ucenter.AccountSecurityScreen
import com.gartevio.guoxue.ui.ucenter.AgreementScreen
import com.gartevio.guoxue.ui.ucenter.BindEmailScreen
import com.gartevio.guoxue.ui.ucenter.BindPhoneScreen
import com.gartevio.guoxue.ui.ucenter.CertificatesScreen
import com.gartevio.guoxue.ui.ucenter.ChangePasswordScreen
import com.gartevio.guoxue.ui.ucenter.DeleteAccountScreen
import com.gartevio.guoxue.ui.paipan.EditProfileScreen
import com.gartevio.guoxue.ui.ucenter.FavoritesScreen
import com.gartevio.guoxue.ui.ucenter.HistoryScreen
import com.gartevio.guoxue.ui.ucenter.InviteScreen
import com.gartevio.guoxue.ui.ucenter.MembershipScreen
import com.gartevio.guoxue.ui.ucenter.MineTabContent
import com.gartevio.guoxue.ui.ucenter.NoticeScreen
import com.gartevio.guoxue.ui.ucenter.SettingsScreen
import com.gartevio.guoxue.ui.ucenter.UserPageScreen
import com.gartevio.guoxue.ui.ucenter.VerifyIdentityScreen
import com.gartevio.guoxue.ui.ucenter.WalletScreen
import kotlinx.coroutines.launch

/**
 * 导航壳：手机为底部 Tab + 每个 Tab 内的路由栈；平板为单栏或分栏，二级页以模态呈现。
 */

val LocalGxLayoutMode: ProvidableCompositionLocal<GxLayoutMode> = staticCompositionLocalOf { GxLayoutMode.PHONE }
/**
 * This is not static, so readers recompose when the selection changes. It holds the tab's detail
 * route only in SPLIT and is null otherwise.
 */
val LocalGxSelectedRoute: ProvidableCompositionLocal<GxRoute?> = compositionLocalOf<GxRoute?> { null }

/** 底部 Tab 栏（图标 + 文字 + 滑动选中条）。 */
@Composable
fun GxTabBar(current: GxTab, onSelect: (GxTab) -> Unit) {
    val D = rememberDesign()
    val items = TabPlans.tabsFor(GxLayoutMode.PHONE)
    BoxWithConstraints(
        Modifier
            .fillMaxWidth()
            .background(AppColors.Surface)
            .navigationBarsPadding()
    ) {
        // Cells share the width equally, so 390dp across 5 tabs gives 78dp per cell. This must
        // match the weight(1f) cells below, or the indicator drifts.
        val cellWidth = maxWidth / items.size
        Column {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(AppColors.Line)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = D.dp(63)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                items.forEach { t ->
                    val isSel = t == current
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) { onSelect(t) }
                            .padding(vertical = D.dp(11)),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Column(
                            modifier = Modifier.heightIn(min = D.dp(41)),
                            verticalArrangement = Arrangement.spacedBy(D.dp(5)),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Icon(
                                painter = painterResource(if (isSel) t.selectedIcon else t.icon),
                                contentDescription = t.label,
                                modifier = Modifier.size(D.dp(21)),
                                tint = if (isSel) AppColors.Primary else AppColors.TabInactive,
                            )
                            Text(
                                text = t.label,
                                color = if (isSel) AppColors.Primary else AppColors.TextSecondary,
                                fontSize = D.sp(10.5),
                                fontWeight = if (isSel) FontWeight.SemiBold else FontWeight.Normal,
                                lineHeight = D.sp(15),
                            )
                        }
                    }
                }
            }
        }
        val indicatorWidth = D.dp(22)
        // The position uses current.ordinal. The bar lines up only while the phone tab list is in
        // enum order and starts with the first entry. Example: 78dp cells and a 22dp bar at
        // ordinal 2 give (78 - 22) / 2 + 156 = 184dp.
        val indicatorX by animateDpAsState(
            targetValue = (cellWidth - indicatorWidth) / 2 + cellWidth * current.ordinal,
            animationSpec = tween(180, easing = FastOutSlowInEasing),
            label = "tabIndicator",
        )
        // This is drawn after the Column, so it sits on top of the 1dp divider at the top edge.
        Box(
            Modifier
                .align(Alignment.TopStart)
                .offset(x = indicatorX)
                .size(indicatorWidth, D.dp(2.5f))
                .clip(RoundedCornerShape(D.dp(2)))
                .background(AppColors.Primary)
        )
    }
}

/** 内容区（主内容 + 可选的右侧模态面板）。 */
@Composable
fun GxContentWithModal(
    modifier: Modifier,
    mode: GxLayoutMode,
    metrics: LayoutMetrics,
    tab: GxTab,
    stackTop: GxRoute?,
    detailForTab: GxRoute?,
    isFullscreen: Boolean,
    modal: GxRoute?,
    onDismissModal: () -> Unit,
    nav: NavActions,
) {
    BoxWithConstraints(modifier) {
        GxModeContent(
            mode = mode,
            metrics = metrics,
            tab = tab,
            stackTop = stackTop,
            detailForTab = detailForTab,
            isFullscreen = isFullscreen,
            nav = nav,
        )
        if (modal != null) {
            // The sheet takes 92% of the width, capped at 620dp. An 800dp-wide host gives min(620,
            // 736) = 620dp.
            val sheetWidth = min(620.dp, maxWidth * 0.92f)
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
            Box(
                Modifier
                    .align(Alignment.CenterEnd)
                    .width(sheetWidth)
                    .fillMaxHeight()
                    .shadow(24.dp, ambientColor = Color(0x59140E0A), spotColor = Color(0xB3140E0A))
                    .background(AppColors.Surface)
            ) {
                // Dp is truncated to whole dp, so 843.5 becomes 843. A zero size yields null
                // rather than 0, and LocalDesignSize is provided only when both sides are known.
                val widthDp = sheetWidth.value.toInt().takeIf { it > 0 }
                val heightDp = sheetHeight.value.toInt().takeIf { it > 0 }
                CompositionLocalProvider(
                    LocalDesignWidthDp provides widthDp,
                    LocalDesignSize provides if (widthDp != null && heightDp != null) IntSize(widthDp, heightDp) else null,
                ) {
                    // The modal's screens get the sheet's size as their design size, not the whole
                    // screen's.
                    GxRouteContent(route = modal, nav = nav)
                }
            }
        }
    }
}

/** 导航宿主：按 Tab 维护路由栈、分栏详情与模态。 */
@Composable
fun GxNavHost(onExitApp: () -> Unit, onLogout: () -> Unit) {
    var tab by remember { mutableStateOf(GxTab.HOME) }
    // One stack per tab is created up front, so switching tabs keeps each tab's history.
    val stacks = remember {
        mutableStateMapOf<GxTab, SnapshotStateList<GxRoute>>().apply {
            GxTab.entries.forEach { put(it, mutableStateListOf()) }
        }
    }
    // Starts empty, so a missing key reads as null, the same as a cleared detail.
    val detail = remember { mutableStateMapOf<GxTab, GxRoute?>() }
    var modal by remember { mutableStateOf<GxRoute?>(null) }

    val cfg = LocalConfiguration.current
    // smallestScreenWidthDp below 600 keeps PHONE in both orientations, so a phone turned sideways
    // never switches to a tablet layout. With smallest width at least 600, 1180dp or more is
    // SPLIT, 700 to 1179 is SINGLE, and narrower stays PHONE. For example, an 800x1280 tablet is
    // SINGLE in portrait and SPLIT in landscape.
    val liveMode = when {
        cfg.smallestScreenWidthDp < 600 -> GxLayoutMode.PHONE
        cfg.screenWidthDp >= 1180 -> GxLayoutMode.SPLIT
        cfg.screenWidthDp >= 700 -> GxLayoutMode.SINGLE
        else -> GxLayoutMode.PHONE
    }
    // The picture-in-picture window reports a tiny configuration. Without keeping the last non-PiP
    // mode, entering PiP would look like PHONE, and the effect below would drop the modal and the
    // MESSAGE detail.
    val inPip by PlayerPip.isInPip
    var lastNonPipMode by remember { mutableStateOf(liveMode) }
    if (!inPip) {
        lastNonPipMode = liveMode
    }
    // 画中画期间沿用进入前的布局模式
    val mode = if (inPip) lastNonPipMode else liveMode
    val metrics = LayoutMetrics.fromWidth(cfg.screenWidthDp)

    // The phone shell never draws modals, so an open modal is cleared on entering PHONE. Only
    // MESSAGE's detail entry is removed; other tabs keep theirs in the map.
    LaunchedEffect(mode) {
        if (mode == GxLayoutMode.PHONE) {
            modal = null
            detail.remove(GxTab.MESSAGE)
        }
    }

    // This reads tab when called, not when the reference is taken. Every lambda built from it acts
    // on whichever tab is current at call time. getValue relies on every GxTab having an entry,
    // which the stacks initializer guarantees.
    fun currentStack(): SnapshotStateList<GxRoute> = stacks.getValue(tab)

    fun push(route: GxRoute) {
        currentStack().add(route)
    }

    fun pop() {
        // When NavBackGuard.isBlocked is set, this is a no-op for every caller: system back, edge
        // swipe and nav.pop. The back press is still consumed, because the BackHandler is always
        // enabled.
        if (NavBackGuard.isBlocked) return
        val stack = currentStack()
        if (stack.isNotEmpty()) {
            stack.removeAt(stack.lastIndex)
        }
    }

    fun popToRoot() {
        currentStack().clear()
        detail[tab] = null
    }

    fun goTab(t: GxTab) {
        tab = t
        // Switching tabs closes any modal but leaves every tab's stack and detail untouched.
        modal = null
    }

    fun select(route: GxRoute) {
        val action = when (mode) {
            GxLayoutMode.PHONE, GxLayoutMode.SINGLE -> GxNavPolicy.SelectAction.PUSH_TO_STACK
            GxLayoutMode.SPLIT -> GxNavPolicy.SelectAction.WRITE_DETAIL
        }
        when (action) {
            GxNavPolicy.SelectAction.PUSH_TO_STACK -> push(route)
            GxNavPolicy.SelectAction.WRITE_DETAIL ->
                if (GxDetailRoutes.isDetail(route)) {
                    // In SPLIT only routes accepted by GxDetailRoutes.isDetail go into the right
                    // pane. Anything else is pushed and so takes the whole screen (see
                    // GxModeContent).
                    detail[tab] = route
                } else {
                    push(route)
                }
        }
    }

    fun clearDetail() {
        detail[tab] = null
    }

    fun currentDetail(): GxRoute? = detail[tab]

    fun presentModal(route: GxRoute) {
        val action = when (mode) {
            // On phones a "modal" is just another page on the current tab's stack.
            GxLayoutMode.PHONE -> GxNavPolicy.ModalAction.PUSH_TO_STACK
            GxLayoutMode.SINGLE, GxLayoutMode.SPLIT -> GxNavPolicy.ModalAction.PRESENT_MODAL
        }
        when (action) {
            GxNavPolicy.ModalAction.PUSH_TO_STACK -> push(route)
            GxNavPolicy.ModalAction.PRESENT_MODAL -> modal = route
        }
    }

    fun dismissModal() {
        modal = null
    }

    // 账号类中转页之间互相替换，不叠加
    fun replaceTop(route: GxRoute) {
        val stack = currentStack()
        val next = stack.toMutableList()
        val top = next.lastOrNull()
        if (top != null && (top == GxRoute.VerifyIdentity || top == GxRoute.BindPhone ||
                top == GxRoute.BindEmail || top == GxRoute.ChangePassword)
        ) {
            next.removeAt(next.lastIndex)
        }
        next.add(route)
        stack.clear()
        stack.addAll(next)
    }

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

    // This starts at 0, so the first root-level press only shows the hint. A second press within
    // 2000 ms calls onExitApp.
    var lastBackAt by remember { mutableLongStateOf(0L) }
    val context = LocalContext.current
    // Back is handled in this order: close the modal, pop the current tab's stack, clear the SPLIT
    // detail, then the double-press exit. In PHONE and SINGLE a leftover detail entry is never
    // cleared here, because it is not shown there.
    BackHandler(enabled = true) {
        when {
            modal != null -> modal = null
            currentStack().isNotEmpty() -> pop()
            mode == GxLayoutMode.SPLIT && detail[tab] != null -> detail[tab] = null
            else -> {
                // 连按两次返回退出应用
                val now = SystemClock.elapsedRealtime()
                if (now - lastBackAt < 2000L) {
                    onExitApp()
                } else {
                    lastBackAt = now
                    Toast.makeText(context, "再按一次退出", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    val playerFullscreen = remember { mutableStateOf(false) }
    // While the player is fullscreen it owns the orientation. This reapplies the default after
    // leaving fullscreen or when the smallest width changes.
    LaunchedEffect(cfg.smallestScreenWidthDp, playerFullscreen.value) {
        if (!playerFullscreen.value) {
            (context as? Activity)?.requestedOrientation = orientationFor(cfg)
        }
    }

    val stack = currentStack()
    // The bar shows on a tab root and also while Learning is on top. It is hidden whenever the
    // player is fullscreen.
    val showBottomBar = (stack.isEmpty() || stack.last() is GxRoute.Learning) && !playerFullscreen.value

    CompositionLocalProvider(
        LocalPlayerFullscreen provides playerFullscreen,
        LocalGxLayoutMode provides mode,
    ) {
        if (mode == GxLayoutMode.PHONE) {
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
            // Tablet modes start from the full screen width. SINGLE, SPLIT single-pane and the
            // modal sheet then override it with their own measured size.
            CompositionLocalProvider(
                LocalDesignWidthDp provides cfg.screenWidthDp,
                LocalGxSelectedRoute provides if (mode == GxLayoutMode.SPLIT) detail[tab] else null,
            ) {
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
    tab: GxTab,
    currentStack: () -> SnapshotStateList<GxRoute>,
    pop: () -> Unit,
    goTab: (GxTab) -> Unit,
    playerFullscreen: MutableState<Boolean>,
    showBottomBar: Boolean,
) {
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val gestures = WindowInsets.systemGestures
    // 系统手势导航占用左右边缘时不接管侧滑返回
    val systemEdgeGestures = gestures.getLeft(density, layoutDirection) > 0 ||
        gestures.getRight(density, layoutDirection) > 0
    val edgeBack = remember { EdgeBackState() }
    val edgeScope = rememberCoroutineScope()
    val haptic = LocalHapticFeedback.current
    val screenWpx = with(density) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
    val edgeBandPx = with(density) { 26.dp.toPx() }
    val flingPx = with(density) { 800.dp.toPx() }
    // The swipe commits after dragging 32% of the screen width, for example 345.6px on a
    // 1080px-wide screen.
    val commitPx = 0.32f * screenWpx
    // On the HOME root there is nothing to go back to. On another tab's root, the swipe returns to
    // HOME instead.
    val edgeEnabled = !systemEdgeGestures && !CsChatState.isOpen && !playerFullscreen.value &&
        (currentStack().isNotEmpty() || tab != GxTab.HOME)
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
                val onEdgeDrag: (Float) -> Unit = { dragPx ->
                    edgeBack.progress = (dragPx / commitPx).coerceIn(0f, 1f)
                    val armed = dragPx >= commitPx
                    if (armed && !edgeArmed) {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    }
                    edgeArmed = armed
                }
                val onEdgeEnd: (Float, Float) -> Unit = { dragPx, velocityX ->
                    val commit = edgeArmed || (velocityX >= flingPx && dragPx > 0f)
                    edgeArmed = false
                    if (commit) {
                        if (currentStack().isNotEmpty()) pop() else goTab(GxTab.HOME)
                    }
                    edgeScope.launch {
                        animate(edgeBack.progress * screenWpx, 0f) { value, _ ->
                            edgeBack.progress = value / screenWpx
                        }
                    }
                }
                awaitEachGesture {
                    // requireUnconsumed = false lets edge touches start even when a child already
                    // consumed the down event.
                    val down = awaitFirstDown(requireUnconsumed = false)
                    val fromLeft = down.position.x <= edgeBandPx
                    // Touches starting outside both 26dp edge bands are ignored. The right band is
                    // the last 26dp of the measured width.
                    if (!fromLeft && down.position.x < size.width - edgeBandPx) return@awaitEachGesture
                    onEdgeStart(fromLeft, down.position.y)
                    val tracker = VelocityTracker()
                    tracker.addPosition(down.uptimeMillis, down.position)
                    var dragPx = 0f
                    while (true) {
                        // Only the first pointer is tracked. If it leaves the event, or is lifted,
                        // the drag ends.
                        val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
                        if (!change.pressed) break
                        tracker.addPosition(change.uptimeMillis, change.position)
                        val dx = change.position.x - down.position.x
                        // The right-edge drag is mirrored, so inward motion is positive from
                        // either side. Outward motion clamps to 0.
                        dragPx = (if (fromLeft) dx else -dx).coerceAtLeast(0f)
                        onEdgeDrag(dragPx)
                        // Moves are consumed so underlying scrollables don't also react during an
                        // edge drag.
                        change.consume()
                    }
                    val vx = tracker.calculateVelocity().x
                    // The velocity is mirrored the same way as the drag, so a positive value
                    // always means inward.
                    onEdgeEnd(dragPx, if (fromLeft) vx else -vx)
                }
            }
    ) {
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
                if (top != null) {
                    GxRouteContent(route = top, nav = nav)
                } else {
                    GxTabContent(tab = tab, nav = nav, metrics = LayoutMetrics.fromWidth(LocalConfiguration.current.screenWidthDp))
                }
            }
        }
        // 客服对话面板
        CsChatSheet(nav, onLogout)
        ShareSheetHost()
        // 顶部横幅
        val banner by BannerCenter.state.collectAsState()
        // A banner tap pushes onto the current tab's stack, whatever tab that is.
        GxBanner(banner, { route -> nav.push(route) }, { BannerCenter.dismiss() })
        // Below 2% progress the indicator is not drawn, which hides it for tiny movements and at
        // the end of the return animation.
        if (edgeBack.progress > 0.02f) {
            EdgeBackIndicator(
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
fun GxRouteContent(route: GxRoute, nav: NavActions) {
    when (route) {
        is GxRoute.CourseDetail -> CourseDetailScreen(route.courseId.toIntOrNull() ?: 0, nav)
        is GxRoute.CourseCategory -> CourseCategoryScreen(route.category, nav)
        is GxRoute.Search -> SearchScreen(nav)
        is GxRoute.Notices -> NoticeScreen(nav)
        is GxRoute.ArticleDetail -> ArticleDetailScreen(route.articleId.toIntOrNull() ?: 0, nav)
        is GxRoute.PostDetail -> PostDetailScreen(route.postId.toIntOrNull() ?: 0, nav)
        is GxRoute.Checkout -> CheckoutScreen(route.itemType, route.itemId, nav)
        is GxRoute.Orders -> OrderListScreen(nav)
        is GxRoute.Refunds -> RefundListScreen(nav)
        is GxRoute.Learning -> LearningScreen(route.lessonId, route.courseId, nav)
        is GxRoute.Exam ->
            if (route.kind == "homework") {
                HomeworkScreen(route.examId, nav)
            } else {
                ExamScreen(route.examId, route.kind == "exercise", nav)
            }
        is GxRoute.ExamResult -> ExamResultScreen(route.recordId, nav)
        is GxRoute.UserPage -> UserPageScreen(route.userId, nav)
        is GxRoute.Settings -> SettingsScreen(nav)
        is GxRoute.EditProfile -> EditProfileScreen(nav)
        is GxRoute.Wallet -> WalletScreen(nav)
        is GxRoute.Favorites -> FavoritesScreen(nav)
        is GxRoute.Agreement -> AgreementScreen(route.key, nav)
        is GxRoute.History -> HistoryScreen(nav)
        is GxRoute.About -> AboutScreen(nav)
        is GxRoute.AccountSecurity -> AccountSecurityScreen(nav)
        is GxRoute.Login -> LoginScreen({ nav.pop() }, { nav.pop() })
        GxRoute.PaipanRecords -> PaipanRecordsScreen(nav)
        is GxRoute.PaipanResult -> PaipanResultScreen(route.input, nav)
        GxRoute.PaipanFavorites -> PaipanFavoritesScreen(nav)
        is GxRoute.PaipanMethodHome -> {
            // An unknown method key falls back to JINKOU here and in the two input routes below.
            val method = PaipanMethod.fromKey(route.methodKey)
            PaipanMethodScreen(method ?: PaipanMethod.JINKOU, nav)
        }
        is GxRoute.PaipanInput -> {
            val method = PaipanMethod.fromKey(route.methodKey)
            PaipanInputScreen(method ?: PaipanMethod.JINKOU, route.draft, nav)
        }
        is GxRoute.PaipanEdit -> {
            val method = PaipanMethod.fromKey(route.methodKey)
            PaipanInputScreen(method ?: PaipanMethod.JINKOU, nav = nav, recordId = route.recordId)
        }
        is GxRoute.PaipanRecord -> PaipanResultScreen(nav = nav, recordId = route.recordId)
        is GxRoute.PaipanShare -> PaipanShareScreen(nav, route.recordId, route.title, route.content)
        GxRoute.PaipanHistory -> PaipanHistoryScreen(nav)
        is GxRoute.PaipanCase -> PaipanCaseScreen(route.caseId, nav)
        is GxRoute.PaipanLesson -> PaipanLessonScreen(route.lessonId, nav)
        is GxRoute.PaipanArticle -> PaipanArticleScreen(nav, route.articleId)
        GxRoute.PaipanCalendar -> PaipanCalendarScreen(nav)
        GxRoute.PaipanCompass -> PaipanCompassScreen(nav)
        GxRoute.PaipanTable -> PaipanTableScreen(nav, false)
        GxRoute.PaipanTableFull -> PaipanTableScreen(nav, true)
        GxRoute.PaipanGuide -> PaipanGuideScreen(nav)
        GxRoute.PaipanGlossary -> PaipanGlossaryScreen(nav)
        GxRoute.PaipanNotes -> PaipanNotesScreen(nav)
        GxRoute.PaipanSamples -> PaipanSamplesScreen(nav)
        GxRoute.PaipanSettings -> PaipanSettingsScreen(nav)
        GxRoute.PaipanHelp -> PaipanHelpScreen(nav)
        GxRoute.PaipanTutorial -> PaipanTutorialScreen(nav)
        GxRoute.PaipanQuiz -> PaipanQuizScreen(nav)
        GxRoute.PaipanTools -> PaipanToolsScreen(nav)
        is GxRoute.DiscoverColumn -> ColumnScreen(route.columnId, nav)
        is GxRoute.DiscoverVideo -> VideoScreen(route.videoId, route.albumId, nav)
        is GxRoute.Ranking -> RankingScreen(nav)
        is GxRoute.TeacherDetail -> TeacherScreen(route.teacherId, nav)
        is GxRoute.LiveRoom -> LiveRoomScreen(route.roomId, nav)
        is GxRoute.ChangePassword -> ChangePasswordScreen(nav)
        is GxRoute.Invite -> InviteScreen(nav)
        is GxRoute.BindPhone -> BindPhoneScreen(nav)
        is GxRoute.BindEmail -> BindEmailScreen(nav)
        is GxRoute.DeleteAccount -> DeleteAccountScreen(nav)
        is GxRoute.Classrooms -> ClassroomListScreen(nav)
        is GxRoute.ClassroomLesson -> ClassroomLessonScreen(route.classId, route.lessonId, nav)
        is GxRoute.Classroom -> ClassroomDetailScreen(route.id, nav)
        is GxRoute.Membership -> MembershipScreen(nav)
        is GxRoute.Topics -> TopicListScreen(nav)
        is GxRoute.TopicDetail -> TopicDetailScreen(route.topicId, nav)
        is GxRoute.Bookshelf -> BookshelfScreen(nav)
        is GxRoute.BookDetail -> BookDetailScreen(route.bookId, nav)
        is GxRoute.BookReader -> BookReaderScreen(route.bookId, route.chapterId, nav)
        is GxRoute.Certificates -> CertificatesScreen(nav)
        is GxRoute.VerifyIdentity -> VerifyIdentityScreen(nav)
        is GxRoute.Shop -> ShopHomeScreen(nav)
        is GxRoute.Cart -> CartScreen(nav)
        is GxRoute.ShopSearch -> ShopSearchScreen(nav)
        is GxRoute.ShopOrders -> ShopOrdersScreen(nav)
        is GxRoute.Addresses -> AddressListScreen(nav)
        is GxRoute.AddressEdit -> AddressEditScreen(nav)
        is GxRoute.AddressAdd -> AddressAddScreen(nav)
        is GxRoute.ShopCategories -> ShopCategoryScreen(nav)
        is GxRoute.ShopCheckout -> ShopCheckoutScreen(nav)
        is GxRoute.ShopPayResult -> ShopPayResultScreen(nav)
        is GxRoute.ShopAfterSale -> AfterSaleScreen(nav)
        is GxRoute.ShopCoupons -> ShopCouponScreen(nav)
        is GxRoute.ShopService -> ShopServiceScreen(nav)
    }
}

/** 居中的大标题文字。 */
@Composable
fun GxTitleText(text: String) {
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
fun GxTabContent(tab: GxTab, nav: NavActions, metrics: LayoutMetrics) {
    when (tab) {
        GxTab.HOME -> HomeScreen(nav, metrics)
        GxTab.DISCOVER -> DiscoverScreen(nav)
        GxTab.STUDY -> StudyScreen(nav, metrics)
        GxTab.PAIPAN -> PaipanScreen(nav)
        GxTab.MINE -> MineTabContent(nav)
        GxTab.MESSAGE -> NoticeScreen(nav, true)
    }
}

/** 平板模式内容：分栏或单栏；手机模式由手机壳渲染，这里不出内容。 */
@Composable
fun GxModeContent(
    mode: GxLayoutMode,
    metrics: LayoutMetrics,
    tab: GxTab,
    stackTop: GxRoute?,
    detailForTab: GxRoute?,
    isFullscreen: Boolean,
    nav: NavActions,
) {
    when (mode) {
        GxLayoutMode.SPLIT -> {
            // The stack top wins over the tab's detail entry, so pushed pages cover the split view
            // until popped.
            val preferred = stackTop ?: detailForTab
            // The branch order matters. A fullscreen player takes the whole screen even for a
            // detail route. A stack top that is not a detail route is shown full screen before the
            // detail slot is considered. Only a detail-type route reaches the Detail case.
            val content: GxNavPolicy.SplitContent = when {
                isFullscreen && preferred != null -> GxNavPolicy.SplitContent.FullScreen(preferred)
                stackTop != null && !GxDetailRoutes.isDetail(stackTop) -> GxNavPolicy.SplitContent.FullScreen(stackTop)
                preferred == null -> GxNavPolicy.SplitContent.Empty
                !GxDetailRoutes.isDetail(preferred) -> GxNavPolicy.SplitContent.FullScreen(preferred)
                else -> GxNavPolicy.SplitContent.Detail(preferred)
            }
            if (GxNavPolicy.showsSingle(tab, content)) {
                val route = when (content) {
                    is GxNavPolicy.SplitContent.FullScreen -> content.route
                    is GxNavPolicy.SplitContent.Detail -> content.route
                    GxNavPolicy.SplitContent.Empty -> null
                }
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
                        LocalDesignSize provides if (widthDp != null && heightDp != null) IntSize(widthDp, heightDp) else null,
                    ) {
                        if (route != null) {
                            GxRouteContent(route, nav)
                        } else {
                            GxTabContent(tab, nav, metrics)
                        }
                    }
                }
            } else {
                // This is null for Empty, which draws the split with an empty right pane.
                val detailRoute = (content as? GxNavPolicy.SplitContent.Detail)?.route
                Box(
                    Modifier
                        .fillMaxSize()
                        .statusBarsPadding()
                ) {
                    GxSplitPane(
                        listWidth = metrics.listPaneWidth,
                        list = { GxTabContent(tab, nav, metrics) },
                        detail = if (detailRoute != null) {
                            { GxRouteContent(detailRoute, nav) }
                        } else {
                            null
                        },
                    )
                }
            }
        }
        GxLayoutMode.SINGLE -> {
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
                    LocalDesignSize provides if (widthDp != null && heightDp != null) IntSize(widthDp, heightDp) else null,
                ) {
                    if (stackTop != null) {
                        GxRouteContent(stackTop, nav)
                    } else {
                        GxTabContent(tab, nav, metrics)
                    }
                }
            }
        }
        // PHONE content is drawn by GxPhoneShell, so nothing is rendered here.
        GxLayoutMode.PHONE -> Unit
    }
}
