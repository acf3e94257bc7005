/*
 * Wraps the course list in a section titled "班级课程" as one lazy-list item. ClassCourseListContent
 * picks between the card column and the empty placeholder.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ClassroomPublicDetail
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
internal fun LazyItemScope.ClassCourseItem(detail: ClassroomPublicDetail, theme: DensityScale, nav: NavActions) {
    SectionTitle("班级课程") { ClassCourseListContent(detail = detail, theme = theme, nav = nav) }
}
