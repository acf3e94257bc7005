/*
 * Renders one announcement per lazy-list index by reading the ClassAnnouncement at that position
 * and drawing it with AnnouncementItem; no click handler is attached.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ClassAnnouncement

class ReviewItemComposable(
    private val items: List<ClassAnnouncement>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val a = items[index]
        AnnouncementItem(a)
    }
}
