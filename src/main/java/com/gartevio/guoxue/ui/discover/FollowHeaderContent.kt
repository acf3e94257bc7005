/*
 * Content for a box-with-constraints slot that shows a teacher header with its follow state. Below
 * the header sit a large glyph and a notice that content is coming, vertically centred in the
 * space the header leaves. The box's maxHeight sets the column's minimum height, so the scope must
 * be read on each composition.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.ui.theme.bodyFontFamily
import com.gartevio.guoxue.ui.theme.displayFontFamily

class FollowHeaderContent(
    private val t: TeacherDetailData,
    private val followed: Boolean,
    private val followCount: Int,
    private val onFollow: () -> Unit
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, intValue: Int) {
        var dirty = intValue
        // When the caller left the scope's change bits unset, records 4 if the scope changed and 2
        // if it did not.
        if ((intValue and 6) == 0) dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        // Skips only when the scope is unchanged and bit 0x10 of intValue is set: intValue 16 with
        // an unchanged scope gives dirty 18 and skips, while intValue 0 gives dirty 2 and
        // recomposes.
        if ((dirty and 0x13) == 18 && composer.skipping) { composer.skipToGroupEnd(); return }
        // Scrollable column at least as tall as the box, so the placeholder sits between two flexible spacers
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(bottom = 24.dp)
                .verticalScroll(rememberScrollState())
                .heightIn(min = scope.maxHeight)
        ) {
            CourseDetailScreens.renderTeacherHeader(t, followed, followCount, onFollow)
            // Equal weights split the leftover height evenly above and below the placeholder.
            Spacer(Modifier.weight(1f))
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Line height equals the font size, so the glyph adds no extra leading above the
                // notice.
                Text(
                    "观",
                    color = Color(699546158),
                    fontSize = 96.sp,
                    fontFamily = displayFontFamily(),
                    lineHeight = 96.sp
                )
                Text(
                    "课程与内容陆续开放",
                    modifier = Modifier.padding(top = 14.dp),
                    color = Color(0xFFC2B8A4),
                    fontSize = 14.sp,
                    fontFamily = bodyFontFamily(),
                    letterSpacing = 1.1.sp
                )
            }
            Spacer(Modifier.weight(1f))
        }
    }
}
