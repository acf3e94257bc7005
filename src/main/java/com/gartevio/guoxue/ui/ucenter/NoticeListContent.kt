/*
 * Emits one NoticeItemRow per notice, keyed by id so each row's state stays with its notice when
 * the list changes. Ids must be unique, because lazy lists reject duplicate keys. Both states are
 * passed through unchanged.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.NoticeItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale

private fun LazyListScope.NoticeListContent(
    notices: ArrayList<NoticeItem>,
    t: DensityScale,
    nav: NavActions,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
) {
    items(notices, key = { it.id }) { n -> NoticeItemRow(n, t, nav, firstState, secondState) }
}
