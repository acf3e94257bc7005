/*
 * Stores the address in ShopSession.editAddress before pushing the ShopAddressEdit destination, so
 * the session field is already set when navigation happens.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class AddressSaveNavAction(
    private val address: MallAddress,
    private val nav: NavActions,
) : () -> Unit {
    override fun invoke() {
        ShopSession.editAddress = address
        nav.push(NavDestination.ShopAddressEdit)
    }
}
