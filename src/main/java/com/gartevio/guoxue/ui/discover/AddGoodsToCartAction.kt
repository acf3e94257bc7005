/*
 * When invoked, records the goods id in ShopSession.productId first and only then pushes the
 * ShopProduct destination.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.SearchGoodsItem
import com.gartevio.guoxue.shop.ShopSession
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class AddGoodsToCartAction(
    private val goods: SearchGoodsItem,
    private val nav: NavActions,
) : () -> Unit {
    override fun invoke() {
        ShopSession.productId = goods.id
        nav.push(NavDestination.ShopProduct)
    }
}
