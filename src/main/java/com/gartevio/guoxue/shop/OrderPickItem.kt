/*
 * Draws one selectable order card in a lazy list, showing number and paid price on a row, then the
 * title and formatted order time. Tapping the card runs a PickOrderAction that stores the order in
 * picked and sets mode to "form", the two states shared with whoever supplied them.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 选订单行:点击选中该订单并转表单。 */
private class OrderPickItem(
    private val items: List<MallInvoiceOrder>,
    private val picked: MutableState<MallInvoiceOrder?>,
    private val mode: MutableState<String>,
) {
    @androidx.compose.runtime.Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val order = items[index]
        // Keyed on order, so a slot that comes to show a different order builds a new action
        // instead of picking the old one.
        val pick = remember(order) { PickOrderAction(order, picked, mode) }
        // Modifier order matters: the bottom padding sits outside the clip, so the gap between
        // cards stays unpainted and unclickable, while the inner 16dp padding lies inside the
        // clickable area.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(ShopColors.surface)
                .clickable(onClick = pick)
                .padding(16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the number the leftover width, pushing the price to the right
                // edge.
                Text("No.${order.no}", Modifier.weight(1f), color = ShopColors.ink2, fontSize = 13.sp, fontFamily = V4MonoFamily)
                Text("¥${order.payPrice}", color = ShopColors.ink, fontSize = 15.sp, fontWeight = FontWeight.Bold, fontFamily = V4MonoFamily)
            }
            Text(order.title, Modifier.padding(top = 7.dp), color = ShopColors.ink, fontSize = 14.sp, maxLines = 1)
            Text(formatDate(order.orderTime), Modifier.padding(top = 5.dp), color = ShopColors.ink4, fontSize = 11.sp)
        }
    }
}
