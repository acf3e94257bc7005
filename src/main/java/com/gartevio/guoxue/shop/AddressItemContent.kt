/*
 * Renders the province at the given list index as action text; its SelectProvinceAction, built
 * over the shared province and city selection states, is remembered per province across
 * recompositions.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class AddressItemContent(
    private val items: List<AddressParser.Province>,
    private val selProv: MutableState<AddressParser.Province?>,
    private val selCity: MutableState<AddressParser.City?>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(itemsDelegate: LazyItemScope, index: Int) {
        val p = items[index]
        ActionText(p.name, remember(p) { SelectProvinceAction(p, selProv, selCity) })
    }
}
