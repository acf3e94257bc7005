package com.gartevio.guoxue.shop

import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.TestServer
import com.gartevio.guoxue.pay.PendingPayStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Through the start: a pending shop payment is checked on each resume and clears once the order is paid; the
 * test pays and ships two orders on the stub server's object (no route does that). One is received and reviewed,
 * and the review shows on its product; the other's return is applied for.
 */
@RunWith(RobolectricTestRunner::class)
class ShopAfterSaleTest {
    private val driver by lazy { AppDriver() }

    @Test
    @Config(qualifiers = "w411dp-h1500dp")
    fun shippedOrdersAreReceivedReviewedAndReturned() {
        TestServer.signInNew("13900002541")
        val ids = runBlocking {
            val repo = MallRepository()
            repo.saveWithRetry(null, "张三", "13800138000", "北京市", "市辖区", "东城区", "幸福路1号", false)
            listOf(1002, 1004).map { product ->
                ShopSession.productId = product
                repo.addToCart(0, 1)
                repo.call { repo.api.orderCreate(0, "${repo.cart().single().cartId}", 0, "", null, null) }.data!!.orderId
            }
        }
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        PendingPayStore.savePendingMall(context, ids[0])
        driver.launch().use { scenario ->
            driver.tap("同意")
            driver.idle(1_000)
            assertNotNull(PendingPayStore.getPending(context))
            ids.forEach { assertTrue(driver.server.shipOrder(it)) }
            scenario.moveToState(Lifecycle.State.STARTED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            driver.waitUntil { PendingPayStore.getPending(context) == null }
            driver.tap("好物")
            driver.tap("≡")
            driver.tap("📋  我的订单")
            driver.tap("周易本义")
            driver.tap("确认收货")
            driver.tap("确定", last = true)
            driver.tap("评价")
            driver.type("", "字大清晰")
            driver.tap("提交评价")
            driver.waitFor("已评价")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            driver.tap("铜制香炉")
            driver.tap("申请退货")
            driver.type("", "不想要了")
            driver.tap("提交申请")
            driver.waitFor("退货申请中")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            driver.tap("周易本义")
            driver.waitFor("字大清晰")
        }
    }
}
