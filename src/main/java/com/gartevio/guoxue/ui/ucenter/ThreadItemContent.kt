/*
 * Renders one thread row of a lazy list. It pairs the thread at the given index with its matching
 * course title and its reply entry.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.QaPost
import com.gartevio.guoxue.data.QaThread
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale

class ThreadItemContent(
    private val items: List<QaThread>, private val d: DensityScale, private val nav: NavActions,
    private val courses: MutableState<List<MyCourseItem>>, private val replies: MutableState<Map<Int, QaPost>>,
) {
    @Composable
    fun androidx.compose.foundation.lazy.LazyItemScope.Content(index: Int) {
        val t = items[index]
        // Course name is matched by course_set_id. It is null when courses are not loaded yet or no
        // course matches.
        val cn = courses.value.firstOrNull { it.course_set_id == t.course_set_id }?.set?.title
        // Replies are looked up by thread id and may be null. Because remember is keyed on nav and
        // t, the same click action is kept across recompositions until either of them changes.
        QaThreadItem(d, t, cn, replies.value[t.id], remember(nav, t) { ThreadClickAction(nav, t) })
    }
}
