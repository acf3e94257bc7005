package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ClassroomPublicDetail
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
internal fun LazyItemScope.ClassDescriptionItem(detail: ClassroomPublicDetail, theme: DensityScale) {
    // Added only when about_text is not blank; ClassPublicContent makes that check.
    SectionTitle("班级介绍") { ClassDescriptionText(detail = detail, theme = theme) }
}
