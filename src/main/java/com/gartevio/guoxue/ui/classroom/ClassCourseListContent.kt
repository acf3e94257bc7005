/*
 * Renders a class's courses as a plain column of ClassCard entries, or one weak-colored line when
 * the class has none. Tapping a card pushes that course's detail screen through NavActions.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.ClassroomPublicDetail
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
internal fun ClassCourseListContent(detail: ClassroomPublicDetail, theme: DensityScale, nav: NavActions) {
    if (detail.courses.isEmpty()) {
        Text(text = "该班级暂未编排可展示课程", color = AppColors.TextWeak, fontSize = theme.scaleSp(12.5))
    } else {
        Column(verticalArrangement = Arrangement.spacedBy(theme.scalePx(10))) {
            for (course in detail.courses) {
                // remember keyed on course and nav keeps the same lambda across recompositions.
                // The Int course_set_id becomes a string route argument, so 42 gives
                // CourseDetail("42").
                val onClick = remember(course, nav) { { nav.push(NavDestination.CourseDetail(course.course_set_id.toString())) } }
                ClassCard(course, onClick)
            }
        }
    }
}
