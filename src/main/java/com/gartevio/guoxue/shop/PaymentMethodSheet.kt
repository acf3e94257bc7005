/*
 * Builds the payment sheet's body as a ColumnScope lambda: a bold title, the total line, then two
 * tappable rows. Each row calls onPick with a fixed channel code, so the caller only ever receives
 * "alipay" or "wechat" from this sheet.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 订单支付方式选择弹层内容：标题、合计金额，以及支付宝、微信支付两行 */
fun paymentMethodSheet(
    payPrice: String,
    onPick: (String) -> Unit
): @Composable ColumnScope.() -> Unit = {
    val fp = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 28.dp)
    Column(modifier = fp) {
        Text("选择支付方式", color = ShopColors.ink, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        // payPrice is shown exactly as passed, after the ¥ sign, with no formatting done here.
        Text("合计 ¥$payPrice", modifier = Modifier.padding(top = 2.dp), color = ShopColors.ink2, fontSize = 12.sp)
        // The spacers give 14.dp below the header and 10.dp between the two rows.
        Spacer(Modifier.height(14.dp))
        // Keyed on onPick, so each handler is rebuilt only when onPick changes and survives other
        // recompositions.
        payRow("支付宝", Color(0xFF1677FF), "支", remember(onPick) { { onPick("alipay") } })
        Spacer(Modifier.height(10.dp))
        // This row reports "wechat"; like the row above, its handler is remembered against onPick.
        payRow("微信支付", Color(0xFF2DC100), "微", remember(onPick) { { onPick("wechat") } })
    }
}
