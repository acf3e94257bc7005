/*
 * Builds the same loading or end-of-list footer as the narrower variant, but with 16 dp of
 * vertical padding around its content.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.ui.theme.AppColors

class LoadingFooterItemWide(
    val loadingMore: Boolean,
    val endReached: Boolean,
    val items: List<CourseListItem>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Box(
                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                contentAlignment = Alignment.Center
        ) {
            // With both flags set the spinner shows; with neither, only the padded empty box
            // remains.
            if (loadingMore) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = AppColors.Primary)
            } else if (endReached && items.isNotEmpty()) {
                // Skipped when items is empty, so the text appears only after at least one course
                // was listed.
                Text(text = "没有更多了", fontSize = 12.sp, color = AppColors.TextSecondary)
            }
        }
    }
}
