/*
 * Supplies the reply list's non-data rows: an indeterminate spinner shown as a lazy list item, and
 * a fixed message for when there are no replies.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.AppColors

object ReplyListComposables {
    object ReplyListItemContent {
        /**
         * The LazyItemScope receiver means this can only be called inside a lazy list item block.
         */
        @Composable
        fun LazyItemScope.Content() {
            // Full width with TopCenter alignment centers the spinner horizontally at the top of
            // the row.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
                CircularProgressIndicator(color = AppColors.Primary)
            }
        }
    }

    object EmptyReplyPlaceholder {
        @Composable
        fun Content() {
            Text("暂无回复，老师看到后会尽快解答", color = AppColors.TextSecondary, fontSize = 13.sp)
        }
    }

}
