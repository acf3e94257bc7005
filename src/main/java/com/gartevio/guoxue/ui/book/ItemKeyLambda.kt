/*
 * Maps a list index to the key that ShopMappingLambda returns for the item there; an index out of
 * range throws.
 */
package com.gartevio.guoxue.ui.book

import com.gartevio.guoxue.shop.ShopMappingLambda

internal class ItemKeyLambda(private val key: ShopMappingLambda, private val items: List<*>) : (Int) -> Any {

    override fun invoke(v: Int): Any {
        return key.invoke(items[v])
    }
}
