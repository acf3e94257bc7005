/*
 * Draws the footer item of a lazy records list from shared load state. It shows a centered spinner
 * while loading; otherwise, once a load has finished, it shows an empty-list hint or an
 * end-of-list notice. Nothing is drawn before the first load completes or while more records
 * remain.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.gartevio.guoxue.data.RecordItem
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.notoSansFont

/**
 * Implementing a composable LazyItemScope lambda lets an instance be passed directly as the
 * content of a list item.
 */
class RecordsListContent(
    private val density: DensityScale,
    private val loading: MutableState<Boolean>,
    private val loaded: MutableState<Boolean>,
    private val items: MutableState<List<RecordItem>>,
    private val submittedKeyword: MutableState<String>,
    private val total: MutableIntState,
) : @Composable LazyItemScope.() -> Unit {
    // Footer of the records list: spinner, empty hint or end-of-list notice.
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // loading is checked first, so the spinner shows whenever it is set, whatever loaded
        // holds.
        if (loading.value) {
            Box(modifier = Modifier.fillMaxWidth().padding(density.scalePx(14)), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(modifier = Modifier.size(density.scalePx(20)), color = AppColors.Primary)
            }
        } else if (loaded.value) {
            // The hint depends on submittedKeyword: an empty keyword gives the no-records text,
            // and any submitted keyword gives the no-match text.
            if (items.value.isEmpty()) {
                Text(
                    text = if (submittedKeyword.value.isEmpty()) "还没有排盘记录" else "没有匹配的记录",
                    modifier = Modifier.fillMaxWidth().padding(vertical = density.scalePx(40)),
                    fontSize = density.scaleSp(13),
                    fontFamily = notoSansFont(),
                    color = Color(0xFFA89E8C),
                    textAlign = TextAlign.Center,
                )
            } else if (items.value.size >= total.intValue) {
                // The notice appears only once the item count has reached total. For example, 20
                // items with a total of 20 show it, while 20 items with a total of 45 draw
                // nothing.
                Text(
                    text = "已经到底了",
                    modifier = Modifier.fillMaxWidth().padding(vertical = density.scalePx(14)),
                    fontSize = density.scaleSp(12),
                    fontFamily = notoSansFont(),
                    color = Color(0xFFA89E8C),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
