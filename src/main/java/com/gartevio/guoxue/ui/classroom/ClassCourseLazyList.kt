package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ClassroomPublicCourse

internal class ClassCourseLazyList(
val items: List<ClassroomPublicCourse>,
val selectedIndex: Int,
val itemContent: @Composable (ClassroomPublicCourse, Boolean) -> Unit,
) : (LazyListScope) -> Unit {
override fun invoke(scope: LazyListScope) {
    val a = items
    // Items are keyed by course set id, so ids must be unique. A selectedIndex out of range marks no
    // item.
    scope.items(a.size, key = { index -> a[index].course_set_id }, contentType = { null }) { index -> itemContent(a[index], index == selectedIndex) }
}
}
