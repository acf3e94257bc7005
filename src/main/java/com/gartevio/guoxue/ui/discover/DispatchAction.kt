/*
 * One click-handler class for many screens: kind chooses the branch, and target and payload are
 * cast to the types that branch expects. The pairing is checked only at call time, so a wrong
 * target or payload for a kind throws ClassCastException when the action runs, not when it is
 * built. Kinds 0 to 9 have their own branches, and any other kind is treated as an
 * EnrollingClassroom callback.
 */
package com.gartevio.guoxue.ui.discover

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.EnrollingClassroom
import com.gartevio.guoxue.data.ExamOption
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.share.ShareContent
import com.gartevio.guoxue.share.ShareLinks
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.order.CouponStatus
import com.gartevio.guoxue.ui.order.dispatchBack
import com.gartevio.guoxue.ui.paipan.BandItem
import com.gartevio.guoxue.ui.paipan.PaipanActions
import java.util.Calendar

internal class DispatchAction(
    private val target: Any,
    private val kind: Int,
    private val payload: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as (MingshiItem) -> Unit).invoke(payload as MingshiItem)
            // The payload must be a TeacherEntry; navigation uses the id of its nested teacher,
            // not of the entry itself.
            1 -> (target as NavActions).push(NavDestination.TeacherDetail((payload as TeacherEntry).teacher.id))
            2 -> (target as (String) -> Unit).invoke((payload as ExamOption).key)
            3 -> {
                val li = payload as LiveScheduleItem
                (target as NavActions).push(NavDestination.Learn(li.taskId, li.planId))
            }
            4 -> {
                // For kind 4 the target is a TaskContent and the payload is the ShareContent; a
                // blank title falls back to the fixed "图文课时" label.
                val title = (target as TaskContent).title
                ShareLinks.share(
                    if (title.isBlank()) "图文课时" else title,
                    payload as ShareContent,
                    "",
                )
            }
            5 -> dispatchBack(target as LayoutMode, payload as NavActions)
            // Roles are reversed here: the payload is the state holder, and the target is the
            // CouponStatus written into it.
            6 -> (payload as MutableState<CouponStatus>).value = target as CouponStatus
            7 -> (target as (Int?) -> Unit).invoke((payload as BandItem).pickYear)
            8 -> (target as (String) -> Unit).invoke(payload as String)
            9 -> {
                // The picker opens on the Calendar currently held in the target state, and the
                // picked value is written back into that same state.
                val current = (target as MutableState<Calendar>).value
                PaipanActions.showDatePicker(payload as Context, current) { target.value = it }
            }
            else -> (target as (EnrollingClassroom) -> Unit).invoke(payload as EnrollingClassroom)
        }
    }
}
