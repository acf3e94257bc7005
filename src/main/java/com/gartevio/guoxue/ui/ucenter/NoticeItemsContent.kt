/*
 * Renders the notice at an index as a NoticeRow with the given density scale. A tap launches a
 * coroutine in the held scope that calls markRead with navigation, the context, that notice, the
 * same scope and the shared notice-list state.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import com.gartevio.guoxue.data.NoticeItem
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.nav.NavActions
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NoticeItemsContent(
    private val items: List<NoticeItem>,
    private val density: DensityScale,
    private val scope: CoroutineScope,
    private val nav: NavActions,
    private val context: Context,
    private val notices: MutableState<List<NoticeItem>>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val notice = items[index]
        // The tap lambda captures the notice object rather than the index, and it is rebuilt on
        // every composition.
        NoticeRow(
            density,
            notice,
            { scope.launch { markRead(nav, context, notice, scope, notices) } }
        )
    }
}
