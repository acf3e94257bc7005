/*
 * Wraps the mall API for the shop screens. Most methods go through call, which retries once on a
 * thrown exception and turns a second exception into a failed ApiResult. The wrappers then do one
 * of four things: return the ApiResult, map a failure to null or an empty list, throw
 * IllegalStateException with the server message, or return a Result after a toast. Methods with no
 * order or product parameter read ShopSession.orderId or ShopSession.productId, so those must be
 * set first. orderDetail(id) and payOrder skip call, so they get no retry and their exceptions
 * reach the caller.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.RetrofitClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

// ========================================================================
// 商城数据仓库
// ========================================================================

class MallRepository {

    internal val api: MallApi = RetrofitClient.createService(MallApi::class.java)

    /**
     * 带自动重试的网络调用(最多两次,首次失败后等待 500ms)
     */
    suspend fun <T> call(block: suspend () -> ApiResult<T>): ApiResult<T> {
        // There are two attempts, i=0 and i=1. Only a thrown exception retries; a returned
        // ApiResult that is not a success goes back at once. For example, if the first attempt
        // throws, the loop waits 500 ms, and if the second returns normally, that result is
        // returned.
        for (i in 0..1) {
            try {
                return block()
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation ends the loop instead of being retried or
                // turned into an error result.
                throw e
            } catch (e: Exception) {
                // Only the first failure waits 500 ms. A second failure (other than cancellation) is
                // swallowed and falls through to the -1 result rather than propagating.
                if (i == 0) delay(500)
            }
        }
        // Reached only after both attempts threw; the result has code -1 and null data.
        return ApiResult(-1, "网络异常,请稍后重试", null)
    }

    /** 当前商品（ShopSession.productId）的某型号加入购物车。 */
    suspend fun addToCart(skuId: Int, num: Int): ApiResult<Any?> =
        call { api.cartAdd(ShopSession.productId, skuId, num) }

    /** 商品页的评价摘要与前几条；失败为 null。 */
    suspend fun goodComments(goodId: Int): GoodCommentsData? =
        call { api.goodComments(goodId, 1, 3, "all") }.let { if (it.isSuccess) it.data else null }

    /** 购物车条目；失败时抛出服务端消息。 */
    suspend fun cart(): List<MallCartItem> =
        call { api.cartList() }.let { if (it.isSuccess) it.data?.list.orEmpty() else error(it.msg) }

    /** 修改数量；失败时抛出服务端消息。 */
    suspend fun updateCart(cartId: Int, num: Int) {
        // error() throws IllegalStateException carrying the server message, so callers must catch
        // it.
        call { api.cartUpdate(cartId, num) }.let { if (!it.isSuccess) error(it.msg) }
    }

    /** 删除购物车条目；失败时抛出服务端消息。 */
    suspend fun deleteCart(cartIds: List<Int>) {
        // The ids go as one comma-joined string, for example [3, 7] becomes "3,7".
        call { api.cartRemove(cartIds.joinToString(",")) }.let { if (!it.isSuccess) error(it.msg) }
    }

    suspend fun orderDetail(id: Int): ApiResult<MallOrderDetail> = api.orderDetail(id)

    suspend fun payOrder(orderId: Int, channel: String): ApiResult<MallOrderPayResp> = api.orderPay(orderId, channel)

    /** 收货地址列表；失败时抛出服务端消息。 */
    suspend fun listWithRetry(): List<MallAddress> =
        call { api.addressList() }.let { if (it.isSuccess) it.data.orEmpty() else error(it.msg) }

    /** 新增（id 为 null）或修改地址；失败时抛出服务端消息。 */
    suspend fun saveWithRetry(
        id: Int?, name: String, tel: String, province: String, city: String, county: String,
        address: String, isDefault: Boolean,
    ) {
        // isDefault is sent as 1 or 0. A null id is passed through as is, which the doc comment
        // treats as a new address.
        call { api.addressSave(id, name, tel, province, city, county, address, if (isDefault) 1 else 0) }
            .let { if (!it.isSuccess) error(it.msg) }
    }

    suspend fun deleteWithRetry(id: Int) {
        call { api.addressDelete(id) }.let { if (!it.isSuccess) error(it.msg) }
    }

    suspend fun setDefaultWithRetry(id: Int) {
        call { api.addressSetDefault(id) }.let { if (!it.isSuccess) error(it.msg) }
    }

    /** 已申请的发票；失败为空列表。 */
    suspend fun listInvoices(): List<MallInvoice> = call { api.invoiceList() }.data?.list.orEmpty()

    /** 可开票的订单；失败为空列表。 */
    suspend fun listInvoiceableOrders(): List<MallInvoiceOrder> = call { api.invoiceOrders() }.data?.list.orEmpty()

    /**
     * A blank failure message is replaced by generic text, so the thrown exception always carries
     * a non-blank message.
     */
    private fun <T> ApiResult<T>.orThrow(): ApiResult<T> = if (isSuccess) this else error(msg.ifBlank { "操作失败" })

    /** 订单列表的一页（每页 10 条）；失败时抛出服务端消息。 */
    suspend fun listOrders(status: String, page: Int): MallOrderListData =
        call { api.orderList(status, page, 10) }.orThrow().data ?: MallOrderListData()

    /** 再次购买：把订单的商品按原规格与数量加回购物车。 */
    suspend fun reorder(items: List<MallOrderItem>) {
        // Items are added one at a time. The first failure throws, later items are not sent, and
        // items added earlier stay in the cart.
        for (i in items) call { api.cartAdd(i.hid, i.modelId, i.num) }.orThrow()
    }

    suspend fun deleteOrder(order: MallOrder) { call { api.orderDelete(order.orderId) }.orThrow() }

    suspend fun applyRefund(order: MallOrder, reason: String) { call { api.orderRefund(order.orderId, reason) }.orThrow() }

    suspend fun confirmReceipt(order: MallOrder) { call { api.orderConfirmReceive(order.orderId) }.orThrow() }

    suspend fun commentOrder(order: MallOrder, star: Int, content: String) {
        call { api.orderComment(order.orderId, star, content) }.orThrow()
    }

    // —— 订单详情页（ShopSession.orderId 的订单）：结果以 Toast 提示 ——

    suspend fun orderDetail(): Result<MallOrderDetail> =
        runCatching { call { api.orderDetail(ShopSession.orderId) }.orThrow().data ?: error("订单不存在") }

    /**
     * Shows exactly one toast for any outcome. On success it shows the server message unless that
     * is blank or "ok", otherwise done; on failure it shows the server message or generic text.
     * For example, a success with msg "ok" toasts done. It returns a failure wrapping
     * IllegalStateException(msg) instead of throwing, which lets cancelOrder chain the detail
     * reload only after a successful delete.
     */
    private suspend fun act(ctx: Context, done: String, block: suspend () -> ApiResult<Unit>): Result<Unit> {
        val r = call(block)
        showToast(ctx, if (r.isSuccess) r.msg.takeUnless { it.isBlank() || it == "ok" } ?: done else r.msg.ifBlank { "操作失败" })
        return if (r.isSuccess) Result.success(Unit) else Result.failure(IllegalStateException(r.msg))
    }

    /** 取消待付款订单（服务端对待付款订单的删除即取消），返回取消后的订单详情。 */
    suspend fun cancelOrder(ctx: Context): Result<MallOrderDetail> =
        act(ctx, "订单已取消") { api.orderDelete(ShopSession.orderId) }.mapCatching { orderDetail().getOrThrow() }

    suspend fun deleteOrder(ctx: Context): Result<Unit> = act(ctx, "已删除") { api.orderDelete(ShopSession.orderId) }

    suspend fun applyRefund(ctx: Context, reason: String): Result<Unit> =
        act(ctx, "已提交退货申请") { api.orderRefund(ShopSession.orderId, reason) }

    suspend fun confirmReceipt(ctx: Context): Result<Unit> = act(ctx, "确认收货成功") { api.orderConfirmReceive(ShopSession.orderId) }

    /**
     * Uses the same orderComment endpoint as commentOrder but reports through act instead of
     * throwing.
     */
    suspend fun rateOrder(ctx: Context, star: Int, content: String): Result<Unit> =
        act(ctx, "评价成功") { api.orderComment(ShopSession.orderId, star, content) }
}
