/*
 * Draws one entry of a lazy case list as a clickable row, followed by a thin full-width divider.
 * The row holds a two-line text column and a remark header. The name line falls back to a
 * placeholder and the time line to empty text. Tapping the row passes the entry to onPick.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily

@Composable
private fun LazyItemScope.CaseItemContent(
    items: List<BaziCaseItem>,
    d: DensityScale,
    onPick: (BaziCaseItem) -> Unit,
    index: Int,
) {
    // Indexing throws if index falls outside items, so the caller must pass a valid position.
    val n = items[index]
    // Keyed on onPick and the entry, so the click handler keeps its identity across recompositions
    // and is rebuilt only when either changes.
    val onClick = remember(onPick, n) { PickItemAction(onPick, n) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(d.scalePx(58))
            .clickable(onClick = onClick)
            .padding(
                horizontal = d.scalePx(18),
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all width left after the remark header, which pushes
        // that header to the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(d.scalePx(3)),
            horizontalAlignment = Alignment.Start,
        ) {
            // A null name and an empty name both show the placeholder, while a name of only spaces
            // is shown as it is.
            val displayName = (n.name ?: "").let { name ->
                name.ifEmpty { "未命名" }
            }
            Text(
                text = displayName,
                color = AppColors.TextSecondary,
                fontFamily = GxSansFamily,
                fontWeight = FontWeight.Normal,
                fontSize = d.scaleSp(14f),
            )
            // A missing params or time yields an empty text, so the row keeps its fixed height
            // either way.
            Text(
                text = n.params?.time ?: "",
                color = Color(0xFFA89E8C),
                fontFamily = GxSansFamily,
                fontSize = d.scaleSp(11f),
            )
        }
        SectionHeader(n.remark, 13f, d.scalePx(7))
    }
    // A 1.dp divider in a light fill, drawn after each row's content.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(Color(0xFFF4EDE0)),
    )
}
