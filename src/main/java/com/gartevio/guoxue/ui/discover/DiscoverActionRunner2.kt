/*
 * Click handler that holds up to three untyped arguments and a kind code. On invoke it casts them
 * back and runs one of seven actions: opening a teacher's course, submitting, sharing, switching
 * the live layout, toggling a shensha group, opening a classroom, or showing the pick-course hint.
 * Callers must pass arguments in the order each branch casts them. A mismatch fails with
 * ClassCastException at click time, not at construction.
 */
package com.gartevio.guoxue.ui.discover

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.share.ShareContent
import com.gartevio.guoxue.share.ShareLinks
import com.gartevio.guoxue.ui.exam.onSubmitClicked
import com.gartevio.guoxue.ui.live.LiveRoomContent2
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.paipan.ShenshaRepository
import com.gartevio.guoxue.ui.paipan.ShenshaSelection
import com.gartevio.guoxue.ui.ucenter.showPickCourseHint

class DiscoverActionRunner2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Function0<Any?> {
    /**
     * Reorders the arguments to (nav, item, context) with kind 5, the layout the classroom branch
     * expects.
     */
    constructor(item: ClassroomItem, context: Context, nav: NavActions) : this(nav, item, context, 5)

    override fun invoke(): Any? {
        when (kind) {
            0 -> ((second as TeacherEntry).teacher).let { t -> openCourse(first as NavActions, t, third as MingshiItem) }
            1 -> onSubmitClicked(first as NavActions, second as MutableState<Any?>, third as MutableState<Any?>)
            // A blank first string, e.g. "  ", falls back to the task title as the share text.
            2 -> ShareLinks.shareWithoutThumb(((first as String)).let { t -> if (t.isBlank()) (third as TaskContent).title else t }, second as ShareContent)
            3 -> LiveRoomContent2.updateLayoutMode(first as LayoutMode, second as MutableState<Any?>, third as MutableState<Any?>)
            4 -> {
                // Any group state other than ALL adds every group item to the selection, and ALL
                // removes them, so a click toggles the whole group.
                val reset = ((first as ShenshaSelection.GroupState) != ShenshaSelection.GroupState.ALL)
                val selectedList = (second as ShenshaSelection.Group).items
                val allNames = ShenshaRepository.allNames()
                val savedNames = ShenshaRepository.savedNames()
                val current = ShenshaSelection.selectedNames(allNames, savedNames).toMutableSet()
                if (reset) current.addAll(selectedList) else current.removeAll(selectedList.toSet())
                val updated = ShenshaSelection.toSavedList(allNames, current)
                // Only a failed save touches the flag in third, setting it true; a successful save
                // leaves it unchanged.
                if (!ShenshaRepository.save(updated)) (third as MutableState<Boolean>).value = true
            }
            5 -> {
                val item = second as ClassroomItem
                // An expired classroom (isExpired == 1) shows a short toast and never navigates.
                if (item.isExpired == 1) Toast.makeText(third as Context, "班级已到期,续期请联系客服", Toast.LENGTH_SHORT).show()
                else (first as NavActions).onSelect(NavDestination.Classroom(item.classroomId, item.title))
            }
            else -> showPickCourseHint(first as Context, second as MutableState<Any?>, third as MutableState<Any?>)
        }
        return Unit
    }
}
