/*
 * Heading item that shows the reply total from detail.posts.total. For example, a total of 5 reads
 * 回复 · 共 5 条.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.QaDetailData
import com.gartevio.guoxue.ui.theme.AppColors

/** 回复数标题文本。 */
internal class ReplyCountItem(
    private val detail: QaDetailData,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The count is read from the detail captured at construction, so a new total needs a new
        // instance.
        val s = "回复 · 共 ${detail.posts.total} 条"
        Text(s, color = AppColors.Gold, fontSize = 13.sp, fontWeight = FontWeight.Normal)
    }
}
