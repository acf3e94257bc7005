/*
 * Renders one lazy-list item that reports catalog paging progress: a small spinner while more
 * entries load, and the total count once every entry is loaded. All three states are read during
 * composition, so a change to any of them recomposes the item.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.ui.theme.AppColors

private class CatalogHeaderItem(
    private val catalogLoadingMore: MutableState<Boolean>,
    private val catalog: MutableState<List<ClassroomCatalogItem>>,
    private val catalogTotal: MutableState<Int>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Box(
            Modifier.fillMaxWidth().padding(vertical = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Loading takes precedence over the count, and if neither case holds only the padded
            // empty box is drawn. With a total of 0 and an empty list, 0 >= 0, so the item shows 共
            // 0 个线下班.
            when {
                catalogLoadingMore.value ->
                    CircularProgressIndicator(Modifier.height(20.dp), AppColors.Primary)
                catalog.value.size >= catalogTotal.value ->
                    Text("共 ${catalogTotal.value} 个线下班", color = AppColors.TextSecondary, fontSize = 12.sp)
            }
        }
    }

}
