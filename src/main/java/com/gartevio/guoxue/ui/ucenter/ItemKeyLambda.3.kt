/*
 * Maps a list index to a key by passing the item at that index to ShopMappingLambda.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.shop.ShopMappingLambda
import kotlin.jvm.functions.Function1

class ItemKeyLambda(
    private val key: ShopMappingLambda,
    private val items: List<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
