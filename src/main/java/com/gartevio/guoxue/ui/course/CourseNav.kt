package com.gartevio.guoxue.ui.course

import android.content.Context
import android.widget.Toast
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.CourseDetail
import com.gartevio.guoxue.data.TeacherInfo
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

/** 课程页的跳转：登录、讲师、课时、学习、购买。 */
fun NavActions.toLogin() = onLogout()

fun NavActions.openTeacher(teacher: TeacherInfo) = push(NavDestination.TeacherDetail(teacher.id))

fun NavActions.openTask(context: Context, course: CourseDetail, task: CatalogTask) {
    if (task.state == "seqlock") {
        Toast.makeText(context, "解锁式课程:完成上一节后解锁本节", Toast.LENGTH_SHORT).show()
    } else if (task.myStatus == "locked") {
        Toast.makeText(context, "请先购买该课程后学习", Toast.LENGTH_SHORT).show()
    } else {
        push(NavDestination.Learn(task.id, course.planId))
    }
}

fun NavActions.openLearning(course: CourseDetail, taskId: Int) = push(NavDestination.Learn(taskId, course.planId))

fun NavActions.openCheckout(course: CourseDetail) = push(NavDestination.Buy(course.planId, course.id))
