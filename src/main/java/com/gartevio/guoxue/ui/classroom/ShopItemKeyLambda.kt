/*
 * Gives the key for the item at an index by applying ShopMappingLambda to items[index]; an index
 * outside the list throws.
 */
package com.gartevio.guoxue.ui.classroom

import com.gartevio.guoxue.shop.ShopMappingLambda

class ShopItemKeyLambda(
    private val key: ShopMappingLambda,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
