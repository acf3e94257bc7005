/*
 * Draws one pill per SKU, styled by whether its index equals skuIdx and whether it has stock.
 * Tapping an in-stock pill runs a remembered PairStateUpdater built from that index, both states
 * and 0.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** SKU tags inside a FlowRow; SKUs without stock are shown as sold out and can't be picked. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.SkuTagFlowContent(
    d: ShopProductDetail, skuIdx: MutableIntState, num: MutableIntState,
) {
    d.skus.forEachIndexed { i, sku ->
        val selected = i == skuIdx.intValue
        // Both zero and negative stock count as having no stock.
        val disabled = sku.stock <= 0
        // The 999 dp radius is larger than any pill's half height, so both ends render fully
        // rounded.
        val shape = RoundedCornerShape(999.dp)
        // Keyed on both states and the index, the handler is kept across recompositions and
        // rebuilt only when one of them changes.
        val onClick = remember(skuIdx, i, num) { PairStateUpdater(i, skuIdx, num, 0) }
        Box(
            Modifier
                .clip(shape)
                .background(if (selected) shopGold1.copy(alpha = 0.16f) else Color.White.copy(alpha = 0.07f))
                .border(1.dp, if (selected) shopGold1 else Color.White.copy(alpha = 0.14f), shape)
                .clickable(enabled = !disabled) { onClick() }
                .padding(horizontal = 15.dp, vertical = 8.dp)
        ) {
            // For example, a SKU named "M" with stock 0 reads "M(沽清)".
            Text(if (disabled) "${sku.name}(沽清)" else sku.name,
                color = when {
                    // The disabled check comes before selected, so an out-of-stock SKU that is
                    // also the selected index gets dim text even though its background and border
                    // use the selected gold.
                    disabled -> Color.White.copy(alpha = 0.25f)
                    selected -> shopGold1
                    else -> Color.White.copy(alpha = 0.75f)
                },
                fontSize = 13.sp, fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal)
        }
    }
}
