/*
 * Click handler that stores its fixed order in picked and switches mode to "form"; each instance
 * serves one order.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

/** 选订单 → 转表单。 */
internal class PickOrderAction(
    private val order: MallInvoiceOrder,
    private val picked: MutableState<MallInvoiceOrder?>,
    private val mode: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        picked.value = order
        mode.value = "form"
    }
}
