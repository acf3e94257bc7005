/*
 * Draws one tab's content area, showing the last destination of the stack from currentStack if it
 * has any, else the tab's root screen. The whole container is shifted horizontally by
 * edgeBack.dragX, so it follows the swipe-back offset that EdgeReleaseCoroutine animates.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import com.gartevio.guoxue.ui.discover.DiscoverRouteDest
import com.gartevio.guoxue.ui.home.HomeRouteDest
import com.gartevio.guoxue.ui.paipan.PaipanRouteDest
import com.gartevio.guoxue.ui.study.StudyRouteDest
import com.gartevio.guoxue.ui.ucenter.MineRouteDest

internal class TabContentLambda(
    private val edgeBack: SwipeBackState,
    private val currentStack: () -> SnapshotStateList<NavDestination>,
    private val nav: NavController,
    private val tab: GxTab,
) {
    @Composable
    operator fun invoke(pad: PaddingValues) {
        // 切屏根容器：内容随屏边侧滑平移
        val padded = A3.c_2.t(androidx.compose.foundation.layout.h_2.c.padding(pad).consumeWindowInsets(pad))
        // The block is remembered once and reads dragX whenever the layer runs, so offset changes
        // move the layer without rebuilding the lambda.
        val layerBlock: GraphicsLayerScope.() -> Unit = remember { { translationX = edgeBack.dragX } }
        val edgeMod = padded.graphicsLayer(layerBlock)
        Box(contentAlignment = Alignment.TopStart, modifier = edgeMod) {
            // Reading the snapshot list here makes pushes and pops recompose this Box.
            val stack = currentStack()
            if (stack.isNotEmpty()) {
                // The last entry is the top of the stack.
                GxRouteContent(stack.last(), nav)
            } else {
                when (tab) {
                    GxTab.HOME -> HomeRouteDest(nav)
                    GxTab.DISCOVER -> DiscoverRouteDest(nav)
                    GxTab.STUDY -> StudyRouteDest(nav)
                    GxTab.PAIPAN -> PaipanRouteDest(nav)
                    GxTab.MINE -> MineRouteDest(nav)
                    // MESSAGE has no dedicated screen and shows a placeholder named by the tab's
                    // label.
                    GxTab.MESSAGE -> GxNamePlaceholderScreen(name = tab.label)
                }
            }
        }
    }
}
