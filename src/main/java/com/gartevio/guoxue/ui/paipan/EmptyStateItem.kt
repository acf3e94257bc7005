/*
 * Picks the empty-list message from the top tab, the search keyword and the filter, and shows it
 * centred.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCaseFilter

private fun emptyStateItem(
    topTab: MutableIntState,
    keyword: MutableState<String>,
    filter: MutableState<BaziCaseFilter>,
): @Composable LazyItemScope.() -> Unit = {
    CenteredText(
        text = when {
            // This branch is checked first, so on tab 1 this message wins even when a keyword or
            // filter is set.
            topTab.intValue == 1 -> "还没有写过断语的案例"
            keyword.value.isNotEmpty() || !filter.value.isEmpty() -> "没有符合条件的案例"
            else -> "案例本还是空的,排一盘并勾选「存档」就会出现在这里"
        },
    )
}
