/*
 * Renders the footer under the search results: a small spinner while more results load, or an
 * end-of-list message once endReached is set.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.AppColors
import androidx.compose.foundation.lazy.LazyItemScope

class SearchFooterItem(
    private val loadingMore: MutableState<Boolean>,
    private val endReached: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Box(Modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
            // loadingMore is checked first, so the spinner wins if both flags are true. When
            // neither is set the box stays empty but still keeps its 16.dp vertical padding.
            when {
                loadingMore.value -> CircularProgressIndicator(
                    modifier = Modifier.width(20.dp).height(20.dp),
                    color = AppColors.Primary,
                )

                endReached.value -> Text("没有更多了", color = AppColors.TextSecondary, fontSize = 12.sp)
            }

        }
    }
}
