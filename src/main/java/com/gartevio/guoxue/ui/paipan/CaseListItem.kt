/*
 * Builds the content for one case row in a lazy list. The returned lambda renders BaziCaseRow with
 * the case, the current editing flag and three remembered handler objects. Because editing.value
 * is read inside the lambda, the row is redrawn when editing flips.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.shop.ClickHandler
import com.gartevio.guoxue.shop.NavItemClickHandler
import com.gartevio.guoxue.ui.discover.NavigationActionRunner
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

private fun caseListItem(
    c: BaziCaseItem,
    ctx: Context,
    nav: NavActions,
    scope: CoroutineScope,
    editing: MutableState<Boolean>,
    groupingFor: MutableState<BaziCaseItem?>,
    cases: MutableState<List<BaziCaseItem>>,
): @Composable LazyItemScope.() -> Unit = {
    BaziCaseRow(
        c = c,
        editing = editing.value,
        accent = PaipanColors.RowSoft,
        onClick = remember(ctx, nav, c) { ClickHandler(ctx, c, nav) },
        openGroupingKey = remember(c) { NavItemClickHandler(c, 6, groupingFor) },
        openGrouping = remember(scope, c, ctx) { NavigationActionRunner(scope, c, cases, ctx) },
    )
}
