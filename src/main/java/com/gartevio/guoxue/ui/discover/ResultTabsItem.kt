/*
 * Draws the row of four search result tabs, each labelled with a hit count, and writes the tapped
 * tab's index into resultTab. The tab whose index equals resultTab.value is shown bold in the
 * primary colour. The others use normal weight and the secondary colour.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyItemScope
import com.gartevio.guoxue.data.SearchAllData
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily

class ResultTabsItem(
    private val total: MutableState<Int>,
    private val allResult: MutableState<SearchAllData?>,
    private val resultTab: MutableState<Int>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // List order sets the index stored in resultTab: 0 courses, 1 articles, 2 goods, 3
            // teachers. The course count comes from total, not allResult. The other three show 0
            // while allResult or its section is null.
            listOf(
                "课程 ${total.value}",
                "资讯 ${allResult.value?.articles?.total ?: 0}",
                "好物 ${allResult.value?.goods?.total ?: 0}",
                "老师 ${allResult.value?.teachers?.total ?: 0}",
            ).forEachIndexed { i, tab ->
                Text(
                    tab,
                    Modifier.clickable { resultTab.value = i },
                    color = if (resultTab.value == i) AppColors.Primary else AppColors.TextSecondary,
                    fontSize = 14.5.sp,
                    fontWeight = if (resultTab.value == i) FontWeight.Bold else FontWeight.Normal,
                    fontFamily = GxSerifFamily,
                )
            }

        }
    }
}
