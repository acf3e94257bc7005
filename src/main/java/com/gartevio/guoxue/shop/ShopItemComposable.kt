package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** 城市列表 items 内部内容：城市项 */
inline fun ShopItemComposable(
    p: AddressParser.Province,
    items: List<AddressParser.City>,
    selCity: MutableState<Any?>,
): @Composable LazyItemScope.(Int) -> Unit = {i ->
    val item = items[i]
    item.name.ActionText( SelectCityAction(p, item,
        selCity
    ) )
    }
