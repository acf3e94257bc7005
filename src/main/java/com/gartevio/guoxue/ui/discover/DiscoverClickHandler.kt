/*
 * Turns a tap on a discover item into navigation. The kind fixed at construction decides how every
 * later item is cast and handled. Detail screens are keyed by the item's id. Banner taps first
 * clear the banner, then branch on its target type.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.BannerTargetType
import com.gartevio.guoxue.data.MingshiCourse
import com.gartevio.guoxue.data.MingshiTeacher
import com.gartevio.guoxue.data.NotifyBannerState
import com.gartevio.guoxue.data.NotifyCenter
import com.gartevio.guoxue.ui.cs.CsChatState
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

/**
 * Click handler for discover items: 0 opens a teacher, 1 opens a course,
 * anything else handles a notification banner tap.
 */
class DiscoverClickHandler(
    private val nav: NavActions,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                // The cast is unchecked. A null item, or one whose type doesn't match kind, throws
                // here, so each handler must only receive items of its own type.
                val teacher = item as MingshiTeacher
                nav.push(NavDestination.TeacherDetail(teacher.id))
            }
            1 -> {
                val course = item as MingshiCourse
                // The course id is passed to CourseDetail as its string form, whereas the teacher
                // id goes in unchanged.
                nav.push(NavDestination.CourseDetail(course.id.toString()))
            }
            else -> {
                val state = item as NotifyBannerState
                // Clearing happens before either branch, so the banner is gone whichever screen
                // opens.
                NotifyCenter.clearBanner()
                // Only CS-targeted banners open the chat, tagged with source "app:banner"; any
                // other target type falls back to the notice screen.
                if (state.kind == BannerTargetType.CS) {
                    CsChatState.openWithSource("app:banner")
                } else {
                    nav.push(NavDestination.Notice)
                }
            }
        }
    }
}
