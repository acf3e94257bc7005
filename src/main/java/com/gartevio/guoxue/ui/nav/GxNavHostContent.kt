/*
 * Builds the root navigation surface: a focusable row with an optional nav rail beside the main
 * content, with a chat entry, share sheet and notification banner layered on top. All navigation
 * state is passed in as Compose snapshot state, so the keyboard handler, rail callbacks and
 * content read and write the same tab, modal, per-tab stack and detail holders, and any change
 * recomposes this tree. Key handling maps Ctrl+digit and Ctrl+K shortcuts and an Escape back chain
 * onto that state.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import com.gartevio.guoxue.data.NotifyBannerState
import com.gartevio.guoxue.data.NotifyCenter
import com.gartevio.guoxue.share.ShareSheetGate
import com.gartevio.guoxue.ui.common.NotifyBanner
import com.gartevio.guoxue.ui.cs.CsChatEntry
import com.gartevio.guoxue.ui.learn.LearnOverlay
import com.gartevio.guoxue.ui.learn.handlePointerEvents

/**
 * Holds no state of its own: every field refers to state owned by the caller, and invoke reads
 * their values during composition, so writes from anywhere trigger recomposition here.
 */
class GxNavHostContent(
    private val mode: LayoutMode,
    private val nav: NavActions,
    private val onLogout: () -> Unit,
    private val tabState: MutableState<GxTab>,
    private val modalState: MutableState<NavDestination?>,
    private val stacks: SnapshotStateMap<GxTab, SnapshotStateList<NavDestination>>,
    private val playerFullscreen: MutableState<Boolean>,
    private val metrics: LayoutMetrics,
    private val detail: SnapshotStateMap<GxTab, NavDestination>,
) {
    @Composable
    operator fun invoke() {
        // Drives the MESSAGE badge handed to NavRail below; any total above zero marks that tab.
        val notifyTotal by NotifyCenter.total.collectAsState()
        // Focusable root so key events reach the onKeyEvent handler below.
        val focusRequester = remember { FocusRequester() }
        // Keyed on Unit, so focus is requested once when this enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            // Give the surface a couple of frames to attach before grabbing focus.
            repeat(2) { withFrameNanos { } }
            focusRequester.requestFocus()
        }

        // This is the mode's tab order used by the Ctrl+digit mapping; NavRail gets its own list
        // from the same mode call.
        val tabs = GxTabs.forMode(mode)
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .focusRequester(focusRequester)
                    .focusable()
                    .pointerInput(Unit) { handlePointerEvents() }
                    .onKeyEvent { event ->
                        if (event.type != KeyEventType.KeyDown) return@onKeyEvent false
                        // Ctrl+Shift combinations skip this shortcut block and fall through to the
                        // Escape check, which returns false for any other key.
                        if (event.isCtrlPressed && !event.isShiftPressed) {
                            // Ctrl+1..5 switch to the matching tab.
                            val index = when (event.key) {
                                Key.One -> 0
                                Key.Two -> 1
                                Key.Three -> 2
                                Key.Four -> 3
                                Key.Five -> 4
                                else -> -1
                            }
                            // Example: if the mode has four tabs, Ctrl+5 yields index 4 and fails
                            // the bounds check; it is not K either, so the event ends unconsumed.
                            if (index >= 0 && index < tabs.size) {
                                goTab(tabState, modalState, tabs[index])
                                return@onKeyEvent true
                            }
                            if (event.key == Key.K) {
                                // Pushes Search only when it is not already on top, so repeating
                                // Ctrl+K does not stack duplicates; the key is consumed either
                                // way.
                                if (currentStack(stacks, tabState).lastOrNull() !is NavDestination.Search) {
                                    pushStack(stacks, tabState, NavDestination.Search)
                                }
                                return@onKeyEvent true
                            }
                        }
                        // Escape is matched regardless of modifiers and is always consumed, since
                        // the GO_HOME branch covers the case where nothing else applies.
                        if (event.key == Key.Escape) {
                            val stackEmpty = currentStack(stacks, tabState).isEmpty()
                            val hasModal = modalState.value != null
                            val overlayOpen = LearnOverlay.isOpen()
                            // Back priority: local overlay, then modal, then stack, else home.
                            val action = when {
                                // Order matters: with the learn overlay open and a modal shown at
                                // the same time, one Escape closes only the overlay and a second
                                // one dismisses the modal.
                                overlayOpen -> BackPolicy.Action.CLOSE_LOCAL_OVERLAY
                                hasModal -> BackPolicy.Action.DISMISS_MODAL
                                !stackEmpty -> BackPolicy.Action.POP
                                else -> BackPolicy.Action.GO_HOME
                            }
                            when (action) {
                                BackPolicy.Action.CLOSE_LOCAL_OVERLAY -> LearnOverlay.close()
                                // Clearing modalState is the whole dismissal; GxNavContent is
                                // given null as modal on the next recomposition.
                                BackPolicy.Action.DISMISS_MODAL -> modalState.value = null
                                BackPolicy.Action.POP -> popStack(stacks, tabState)
                                BackPolicy.Action.GO_HOME -> goTab(tabState, modalState, GxTab.HOME)
                            }
                            true
                        } else {
                            false
                        }
                    },
            ) {
                if (!playerFullscreen.value) {
                    // Hide the nav rail when the top of the active stack is a
                    // destination that brings its own full-screen layout.
                    val topOfStack = currentStack(stacks, tabState).lastOrNull()
                    // Only these destination types hide the rail; any other top, or an empty
                    // stack, shows it.
                    val playerActive = topOfStack is NavDestination.FreePlay ||
                        topOfStack is NavDestination.MingshiPlay ||
                        topOfStack is NavDestination.LiveRoom ||
                        topOfStack is NavDestination.DiscoverPlay ||
                        topOfStack is NavDestination.Learn ||
                        topOfStack is NavDestination.Exam ||
                        topOfStack is NavDestination.Redo ||
                        topOfStack is NavDestination.Note ||
                        topOfStack is NavDestination.Certificate ||
                        topOfStack is NavDestination.CertDetail ||
                        topOfStack is NavDestination.ResetPwd ||
                        topOfStack is NavDestination.ChangePhone
                    if (!playerActive) {
                        // Every rail callback writes the same shared state as the keyboard
                        // shortcuts, so clicks and keys stay in step.
                        NavRail(
                            active = tabState.value,
                            tabs = GxTabs.forMode(mode),
                            if (notifyTotal > 0) setOf(GxTab.MESSAGE) else emptySet(),
                            metrics.rail,
                            onTabSelected = { t -> goTab(tabState, modalState, t) },
                            onAvatarClick = avatarClickAction(tabState, modalState, detail, stacks),
                            onSearchClick = searchClickAction(stacks, tabState),
                            onLogoClick = logoClickAction(tabState, modalState),
                        )
                    }
                }
                // Carries weight(1f), so when the rail is absent the content takes the full row
                // width; it receives the stack top, the tab's detail entry and the modal to decide
                // what to draw.
                GxNavContent(
                    modifier = Modifier.weight(1f).fillMaxSize(),
                    mode = mode,
                    metrics = metrics,
                    tab = tabState.value,
                    stackTop = currentStack(stacks, tabState).lastOrNull(),
                    detail = detail[tabState.value],
                    playerFullscreen = playerFullscreen.value,
                    modal = modalState.value,
                    onDismissModal = { modalState.value = null },
                    nav = nav,
                )
            }
            // Children placed after the Row in this Box are laid over it, so the chat entry, share
            // sheet and banner stay above whatever the content shows.
            CsChatEntry(nav, onLogout)
            ShareSheetGate()
            val notifyBanner by NotifyCenter.banner.collectAsState()
            // Remembered per nav, so the banner sees the same callback across recompositions until
            // nav changes.
            val onBannerTap = remember(nav) {
                { banner: NotifyBannerState ->
                    nav.openNotifyBanner(banner)
                }
            }
            // Dismissal goes through NotifyCenter.clearBanner rather than local state, so the
            // banner value collected above always comes from NotifyCenter.
            NotifyBanner(
                banner = notifyBanner,
                onTap = onBannerTap,
                onDismiss = { NotifyCenter.clearBanner() },
            )
        }
    }
}
