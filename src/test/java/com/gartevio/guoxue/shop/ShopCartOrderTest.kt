/*
 * These tests run the shop's rules without any UI, calling MallRepository against the stub server
 * on a newly registered account. One path goes from cart to order and must run in order: choose a
 * model and quantity, save an address, then create an order with the account's single coupon.
 * After that it checks that paying leaves the order unpaid, that an unshipped order cannot be
 * received, and that deleting an unpaid order only cancels it.
 */
package com.gartevio.guoxue.shop

import android.app.Application
import com.gartevio.guoxue.TestServer
import com.gartevio.guoxue.data.AuthRepo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The shop's cart, address, checkout and order rules through MallRepository against the stub server, on a fresh account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopCartOrderTest {
    @Test
    fun cartFollowsSkuAndStockThenOrderStaysUnpaid() = runBlocking {
        val server = TestServer.connect()
        // The account is registered with the SMS code that the stub server records for this phone.
        AuthRepo.sendSms("13900001401")
        assertTrue(AuthRepo.register("13900001401", server.lastSmsCode("13900001401"), "android").isSuccess)
        val repo = MallRepository()
        // addToCart takes no product, so the product is set on the shared ShopSession first.
        ShopSession.productId = 1001
        // 论语译注 has models, so one must be chosen; 精装 costs 58 and has 20 in stock.
        assertEquals("请选择规格", repo.addToCart(0, 1).msg)
        assertTrue(repo.addToCart(2, 3).isSuccess)
        val item = repo.cart().single()
        // 3 × 58 = 174.00.
        assertEquals("精装 174.00", "${item.modelName} ${item.subtotal}")
        // 21 is one more than the 20 in stock; the server's refusal comes back as the exception's
        // message.
        assertEquals("库存不足", runCatching { repo.updateCart(item.cartId, 21) }.exceptionOrNull()?.message)
        repo.updateCart(item.cartId, 2)
        // 2 × 58 = 116.00.
        assertEquals("116.00", repo.cart().single().subtotal)

        val noPhone = runCatching { repo.saveWithRetry(null, "张三", "", "北京市", "市辖区", "东城区", "幸福路1号", false) }
        assertEquals("请填写正确的手机号", noPhone.exceptionOrNull()?.message)
        repo.saveWithRetry(null, "张三", "13800138000", "北京市", "市辖区", "东城区", "幸福路1号", false)
        val address = repo.listWithRetry().single()
        // The first address becomes the default even though it is saved with false.
        assertTrue(address.isDefault)

        val coupon = repo.call { repo.api.coupons() }.data!!.coupons.single()
        val order = repo.call { repo.api.orderCreate(address.id, "${item.cartId}", coupon.couponId, "", null, null) }.data!!
        // The coupon takes 11.60 off 116.00, and 116.00 − 11.60 = 104.40.
        assertEquals("116.00 11.60 104.40", "${order.totalPrice} ${order.couponDeduct} ${order.payPrice}")
        assertTrue(repo.cart().isEmpty())
        // The pay stand-ins never pay: the order stays 待付款.
        repo.payOrder(order.orderId, "alipay_app")
        assertEquals(1, repo.orderDetail(order.orderId).data!!.statu)
        val listed = repo.listOrders("unpaid", 1).list.single()
        assertEquals("订单尚未发货", runCatching { repo.confirmReceipt(listed) }.exceptionOrNull()?.message)
        // Deleting an unpaid order cancels it: it stays under all as 已取消 but leaves the unpaid
        // list.
        repo.deleteOrder(listed)
        assertEquals("已取消", repo.listOrders("all", 1).list.single().statuText)
        assertTrue(repo.listOrders("unpaid", 1).list.isEmpty())
    }
}
