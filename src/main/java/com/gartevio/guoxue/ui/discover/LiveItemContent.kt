/*
 * Lazy-list row that draws a live preview card for a teacher entry and opens that teacher's course
 * when tapped.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.MingshiTeacher
import com.gartevio.guoxue.ui.nav.NavActions

class LiveItemContent(
    private val e: TeacherEntry,
    private val live: MingshiItem,
    private val nav: NavActions
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, intValue: Int) {
        // Skips when bits 0x11 equal 16 and the composer allows skipping.
        if ((intValue and 0x11) == 16 && composer.skipping) { composer.skipToGroupEnd(); return }
        val teacher = e.teacher
        val invalid = composer.changed(nav) or composer.changedInstance(e) or composer.changed(live)
        // The click runner is rebuilt only when nav, the entry instance or the live item changes;
        // kind 0 routes the click to openCourse.
        val cb = composer.cache(invalid) {
            DiscoverActionRunner2(nav, e, live, 0)
        }
        livePreviewCard(teacher, live, cb, composer, MingshiTeacher.`$stable`)
    }
}
