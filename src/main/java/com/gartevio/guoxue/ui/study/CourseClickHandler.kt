/*
 * Turns a tap on a course into a live-entry launch by passing the stored host state, context,
 * navigation and coroutine scope to launchLiveEntry.
 */
package com.gartevio.guoxue.ui.study

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

class CourseClickHandler(
    val host: MutableState<String?>,
    val context: Context,
    val nav: NavActions,
    val scope: CoroutineScope
) : (MyCourseItem) -> Unit {
    override fun invoke(item: MyCourseItem) {
        // The course id comes from the item's feature and the live id from its progress, so both
        // parts must be filled in.
        launchLiveEntry(
            nav = nav,
            scope = scope,
            host = host,
            context = context,
            courseId = item.feature.courseId,
            liveId = item.progress.liveId
        )
    }
}
