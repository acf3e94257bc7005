/*
 * Click handler that casts four untyped arguments back according to kind. Kind 0 reports video
 * playback and opens the course detail. Any other kind builds a note event from the selected event
 * row and hands it to a confirm callback.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.gartevio.guoxue.data.BaziNoteEvent
import com.gartevio.guoxue.data.OvRecCourse
import com.gartevio.guoxue.data.VideoDetail
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.paipan.EventRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID

class SubmitAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val video = fourth as VideoDetail
            val course = third as OvRecCourse
            (first as CoroutineScope).launch(block = ReportPlaySuspend(video, course, null))
            val nav = second as NavActions
            nav.onSelect(NavDestination.CourseDetail(course.courseSetId.toString()))
            Unit
        }
        else -> {
            val rows = first as List<EventRow>
            // An index outside the rows, such as -1 or rows.size, returns without calling confirm.
            val row = rows.getOrNull((third as State<Int>).value) ?: return Unit
            val confirm = second as (BaziNoteEvent) -> Unit
            confirm(
                BaziNoteEvent(
                    UUID.randomUUID().toString(), 0, "",
                    row.year, row.ganzhi,
                    (fourth as MutableState<String>).value, ""
                )
            )
            Unit
        }
    }
}
