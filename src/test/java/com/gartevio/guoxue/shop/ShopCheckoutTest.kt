package com.gartevio.guoxue.shop

import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.data.AuthRepo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A new user's buy-now through the start: product and model, an address (first without a phone) picked from two, a refused invoice, order, unpaid checkout that goes on to the order. */
@RunWith(RobolectricTestRunner::class)
class ShopCheckoutTest {
    private val driver by lazy { AppDriver() }

    /** The address form's fields in order: paste box, receiver, phone, street. */
    private fun typeAt(index: Int, value: String) = driver.type("", value, index)

    @Test
    fun buyNowEndsUnpaid() {
        val server = driver.server
        runBlocking {
            AuthRepo.sendSms("13900001403")
            AuthRepo.register("13900001403", server.lastSmsCode("13900001403"), "android")
        }
        driver.launch().use {
            driver.tap("同意")
            driver.tap("好物")
            driver.waitFor("论语译注")
            driver.tap("论语译注")
            driver.waitFor("规格参数")
            driver.tap("立即购买")
            driver.waitFor("精装")
            driver.tap("精装")
            driver.waitFor("已选:精装 ×1")
            driver.tap("立即购买")
            driver.waitFor("＋ 新增 / 选择收货地址")
            driver.waitFor("共 1 件")
            driver.tap("提交订单")
            driver.tap("＋ 新增 / 选择收货地址")
            driver.waitFor("还没有收货地址")
            driver.tap("＋ 新增收货地址")
            typeAt(1, "张三")
            typeAt(3, "幸福路1号")
            driver.tap("保存")
            driver.waitFor("请填写正确的手机号")
            // The form's check is shown above; two valid addresses are then saved through the repo the form uses.
            runBlocking {
                MallRepository().saveWithRetry(null, "张三", "13800138000", "北京市", "市辖区", "东城区", "幸福路1号", false)
                MallRepository().saveWithRetry(null, "李四", "13800138001", "上海市", "市辖区", "黄浦区", "南京路2号", false)
            }
            driver.tap("‹")
            driver.tap("李四")
            driver.waitFor("上海市 市辖区 黄浦区 南京路2号")
            // A company invoice without a tax number: the server refuses it, and the app says why.
            driver.tap("发票")
            driver.tap("企业")
            driver.type("", "某某书院")
            driver.tap("确定")
            driver.tap("提交订单")
            driver.waitFor("选择支付方式")
            driver.waitUntil { ShadowToast.showedToast("发票未申请：请填写税号") }
            driver.tap("微信支付")
            driver.tap("我已完成支付")
            // Unpaid after the cashier: the user is on the created order, to the picked address.
            driver.waitFor("订单编号", 30_000)
            assertTrue(driver.shows("南京路2号") && driver.shows("待付款") && driver.shows("论语译注 精装 ×1"))
        }
        val orders = runBlocking { MallRepository().listOrders("unpaid", 1).list }
        assertEquals("待付款 58.00", orders.joinToString { "${it.statuText} ${it.payPrice}" })
    }
}
