/*
 * Finishes a swipe-back by animating the shared SwipeBackState from the final offset dx. A
 * committed gesture slides the page off screen, then navigates back and clears the state.
 * Otherwise the page springs back to zero.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EdgeReleaseCoroutine(
    private val dx: Float,
    private val dragged: Boolean,
    private val flicked: Boolean,
    private val edgeBack: SwipeBackState,
    private val screenWpx: Float,
    private val currentStack: () -> SnapshotStateList<NavDestination>,
    private val pop: () -> Unit,
    private val goTab: (GxTab) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Zero offset always springs back. Example: dx = 40 with dragged false and flicked true
        // commits.
        if (dx != 0f && (dragged || flicked)) {
            // 已拖动或甩动 → 复位指示器，页面滑出后再触发真实 pop
            scope.launch { animate(edgeBack.progress, 0f, animationSpec = tween(220)) { value, _ -> edgeBack.progress = value } }
            // This suspends until dragX reaches a full screen width in dx's direction, so
            // navigation happens only after the slide, while progress fades in its own child
            // coroutine.
            animate(edgeBack.dragX, if (dx > 0f) screenWpx else -screenWpx, animationSpec = tween(220, easing = p.C_2.c)) { value, _ -> edgeBack.dragX = value }
            // An empty stack has nothing to pop, so HOME is shown instead.
            if (currentStack().isNotEmpty()) pop() else goTab(GxTab.HOME)
            // Resets so the next screen starts unshifted.
            edgeBack.dragX = 0f; edgeBack.progress = 0f
        } else {
            // 未拖动也未甩动 → 回弹复位
            scope.launch { animate(edgeBack.progress, 0f, animationSpec = tween(180)) { value, _ -> edgeBack.progress = value } }
            // Only this animation is awaited, and the progress reset runs on independently in
            // scope.
            animate(edgeBack.dragX, 0f, animationSpec = spring(0.78f, 400f)) { value, _ -> edgeBack.dragX = value }
        }
    }
}
