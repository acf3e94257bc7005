/*
 * Draws the tappable footer row at the end of a lazy list of Q&A threads. The caller owns every
 * state the footer holds. The footer reads only loadingMore itself. It passes the rest untouched
 * to a RefreshAllAction built with the argument 1, which runs on tap. The row shows a spinner
 * while loadingMore is true and a load-more label otherwise.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.data.QaPost
import com.gartevio.guoxue.data.QaThread
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text

class LoadMoreFooterItem(
    private val d: DensityScale, private val scope: CoroutineScope,
    private val loadingMore: MutableState<Boolean>, private val seg: MutableIntState,
    private val threads: MutableState<List<QaThread>>, private val total: MutableIntState,
    private val repliedThreads: MutableState<List<QaThread>>, private val repliedTotal: MutableIntState,
    private val page: MutableIntState, private val repliedPage: MutableIntState,
    private val replies: MutableState<Map<Int, QaPost>>,
) {
    @Composable
    fun androidx.compose.foundation.lazy.LazyItemScope.Content() {
        // The row spans the full width and is 42 units high after density scaling, so the whole
        // strip is the tap target.
        Box(
            Modifier
                .fillMaxWidth()
                .height(d.scalePx(42))
                .clickable(onClick = RefreshAllAction(
                    scope, loadingMore, seg, threads, total, repliedThreads, repliedTotal,
                    page, repliedPage, replies, 1,
                )),
            contentAlignment = Alignment.Center
        ) {
            // Reading loadingMore.value here makes the row recompose when that state flips, which
            // swaps the spinner and the label.
            if (loadingMore.value) {
                CircularProgressIndicator(
                    Modifier.size(d.scalePx(18)),
                    color = AppColors.Primary,
                )
            } else {
                Text("加载更多 ›", fontSize = d.scaleSp(12), color = AppColors.TextWeak)
            }
        }
    }
}
