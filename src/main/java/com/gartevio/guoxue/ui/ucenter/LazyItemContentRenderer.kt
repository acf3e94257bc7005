/*
 * Draws the QaPost at the given index as a QaReplyItem inside a lazy list, so the index must lie
 * within items.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.QaPost

class LazyItemContentRenderer(
    val items : List<QaPost>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        QaReplyItem(items[index])
    }

}
