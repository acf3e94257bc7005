/*
 * Item content for a lazy list of posts: it takes the post at the given index and renders it with
 * QaThreadHeader.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.QaPost

internal class ReplyItemRenderer(
    private val items: List<QaPost>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index]
        QaThreadHeader(item)
    }
}
