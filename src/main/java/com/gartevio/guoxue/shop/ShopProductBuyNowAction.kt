/*
 * Implements buy now for the current product. It adds the chosen SKU and quantity to the cart,
 * then reloads the cart and finds the line that matches both the product id and the SKU id. It
 * then opens order confirmation with only that cart id. Each step runs through the repository's
 * retrying call, and any failure ends with a toast instead of navigation.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import kotlinx.coroutines.CoroutineScope

/** Buy now: addToCart -> getCart -> find item by productId and skuId -> order/confirm */
class ShopProductBuyNowAction(
    private val mallRepo: MallRepository,
    private val skuId: Int,
    private val num: Int,
    private val ctx: Context,
    private val nav: NavActions,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val productId = ShopSession.productId
        val addResult = mallRepo.call(MallCartAddCoroutine(mallRepo, productId, skuId, num))
        if (addResult.isSuccess) {
            val listResult = mallRepo.call(MallCartListCoroutine(mallRepo))
            val cartData = listResult.data
            // The list result's success flag is not checked. Missing data, or no line matching
            // both ids, gives a null item and the generic failure toast.
            val cartItem = cartData?.list?.find {
                it.hid == ShopSession.productId && it.modelId == skuId
            }
            if (cartItem?.cartId != null) {
                // Only the matched line's cart id is stored, for example cartId 42 becomes "42".
                // The picked address is reset to 0 before confirmation is pushed.
                ShopSession.orderCartIds = cartItem.cartId.toString()
                ShopSession.pickedAddressId = 0
                nav.push(NavDestination.ShopOrderConfirm)
            } else {
                showToast(ctx, "操作失败")
            }
        } else {
            val msg = addResult.msg
            // A blank server message falls back to the generic failure text.
            showToast(ctx, if (msg.isBlank()) "操作失败" else msg)
        }
    }
}
