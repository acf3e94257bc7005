/*
 * Renders the footer of a paged list as a fixed-height centred slot. It shows a small spinner
 * while a page is loading, and otherwise a tappable "加载更多 ›" label that calls onLoadMore.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyItemScope
import com.gartevio.guoxue.ui.theme.AppColors

/** 加载更多组件 */
class LoadMoreItem(private val onLoadMore: () -> Unit, private val loadingMore: Boolean) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The fixed 42dp height keeps the footer the same size whether it holds the 18dp spinner
        // or the text, so the list does not jump when loading starts or ends.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(42.dp),
            contentAlignment = Alignment.Center,
        ){
            // While loadingMore is true nothing in the footer is clickable, so a tap cannot fire
            // onLoadMore again for the page in flight.
            if (loadingMore){
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    color = AppColors.Primary,
                    strokeWidth = 2.dp
                )
            }else{
                // Only the text is clickable, not the whole 42dp box.
                Text("加载更多 ›",
                    fontSize = 12.sp,
                    modifier = Modifier
                        .clickable(onClick = onLoadMore),
                    color = AppColors.TextWeak
                )
            }
        }
    }
}
