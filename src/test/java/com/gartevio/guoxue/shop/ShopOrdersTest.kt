/*
 * A single test builds an unpaid order through MallRepository before launch, so that the app finds
 * it under 我的订单. It then drives the order's detail page to apply for an invoice, first with an
 * empty title and then with a filled one. After that it cancels the order, goes back to the list,
 * and deletes the order through a confirmation dialog.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** After checkout, through the start: an unpaid order's detail shows its address and number, takes an invoice (a blank title shows the message), cancels the order, which is then deleted from the list. */
@RunWith(RobolectricTestRunner::class)
class ShopOrdersTest {
    private val driver by lazy { AppDriver() }

    @Test
    @Config(qualifiers = "w411dp-h1500dp")
    fun anUnpaidOrderTakesAnInvoiceThenIsCancelledAndDeleted() {
        TestServer.signInNew("13900002532")
        // The order is created before launch on the signed-in account, using the only saved
        // address and the only cart line.
        runBlocking {
            val repo = MallRepository()
            ShopSession.productId = 1001
            repo.addToCart(2, 1)
            repo.saveWithRetry(null, "张三", "13800138000", "北京市", "市辖区", "东城区", "幸福路1号", false)
            repo.call { repo.api.orderCreate(repo.listWithRetry().single().id, "${repo.cart().single().cartId}", 0, "", null, null) }
        }
        driver.launch().use { scenario ->
            driver.tap("同意")
            driver.tap("好物")
            driver.waitFor("示例商城")
            driver.tap("≡")
            driver.tap("📋  我的订单")
            // 待收货 is a label of the order list, so seeing it means the list page has opened.
            driver.waitFor("待收货")
            driver.tap("论语译注")
            driver.waitFor("实付款")
            assertTrue(driver.shows("订单编号") && driver.shows("北京市 市辖区 东城区 幸福路1号") && driver.shows("待付款"))
            driver.tap("申请开票")
            driver.tap("提交申请")
            // An empty title is refused with a toast, and the panel stays open for the title typed
            // next.
            driver.waitUntil { ShadowToast.getTextOfLatestToast() == "请填写发票抬头" }
            driver.type("", "张三书院")
            driver.tap("提交申请")
            driver.waitFor("商家将在订单支付后为您开具电子发票")
            driver.waitFor("张三书院")
            // Back from the invoice panel to the order's detail, where 取消订单 is offered.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            driver.tap("取消订单")
            driver.waitFor("已取消")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            driver.waitFor("我的订单")
            driver.tap("删除")
            driver.waitFor("确认删除这笔订单")
            // last = true taps the later of the two 删除 labels, which is the dialog's confirm
            // button and not the list's button.
            driver.tap("删除", last = true)
            driver.waitFor("暂无订单")
        }
    }
}
