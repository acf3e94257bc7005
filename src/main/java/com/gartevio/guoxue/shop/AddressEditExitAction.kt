/*
 * Stores the address id as the session's picked address, then pops one navigation entry.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.ui.nav.NavActions

public class AddressEditExitAction(
    private val address: MallAddress,
    private val nav: NavActions,
) : Function0<Unit> {
    override fun invoke() {
        ShopSession.pickedAddressId = address.id
        nav.pop()
    }
}
