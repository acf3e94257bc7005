/*
 * Adds the public class page's lazy items in a fixed order: description, courses, status notice,
 * then the consult button. As a (LazyListScope) -> Unit, it can serve as a lazy list's content.
 */
package com.gartevio.guoxue.ui.classroom

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.gartevio.guoxue.data.ClassroomPublicDetail
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale

internal class ClassPublicContent(
private val detail: ClassroomPublicDetail,
private val theme: DensityScale,
private val nav: NavActions,
private val context: Context,
) : (LazyListScope) -> Unit {
override fun invoke(scope: LazyListScope) {
    // Skipped when about_text is blank, so no empty "介绍" section title is shown.
    if (!detail.about_text.isBlank()) scope.item { ClassDescriptionItem(detail, theme) }
    // The course section is always added, because its content handles an empty list itself.
    scope.item { ClassCourseItem(detail, theme, nav) }
    scope.item { ClassUnscheduledNotice(detail, theme) }
    scope.item { ConsultEnrollButton(theme, context, detail) }
}
}
