/*
 * Renders one case row in a lazy list. It reads the editing flag through isTrueFromState and
 * builds three actions bound to the item at the index: OpenCaseDetailAction, SelectGroupingAction
 * writing into groupingFor, and LaunchCaseLoadAction using scope and cases. It then hands the
 * item, the flag and those actions to BaziCaseRow.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

class PaipanEditItemContent(
    private val items: List<BaziCaseItem>,
    private val context: Context,
    private val nav: NavActions,
    private val scope: CoroutineScope,
    private val editing: MutableState<Boolean>,
    private val groupingFor: MutableState<Any?>,
    private val cases: MutableState<List<BaziCaseItem>>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        // An index past the end of items throws.
        val item = items[index]
        val editing = isTrueFromState(editing)
        val openDetail = OpenCaseDetailAction(context, item, nav)
        val selectGrouping = SelectGroupingAction(item, groupingFor)
        val loadCase = LaunchCaseLoadAction(scope, item, cases, context)
        BaziCaseRow(
            item,
            editing,
            null,
            openDetail,
            selectGrouping,
            loadCase,
            composer,
            384
        )
    }
}
