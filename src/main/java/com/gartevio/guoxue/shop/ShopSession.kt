/*
 * Holds the shop's cross-page selections as plain process-wide mutable fields: a page sets them
 * before navigating, and the next page reads them. Nothing in this object clears them, so each
 * value stays until it is overwritten.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.ui.cs.CsChatState

/** 商城页面间传递的当前选择（路由不带参数）：商品、搜索快照、下单与支付的订单。 */
object ShopSession {
    /**
     * Read by the category screen to look up the category name; null until it is set.
     */
    var homeData: ShopHomeData? = null
    @JvmStatic var productId: Int = 0
    /** 分类页打开的分类。 */
    var catId: Int = 0
    /** 列表里点开的商品卡片，详情加载前先显示。 */
    var productBrief: ShopProductCard? = null
    /**
     * Keyed by product id; null values can be stored.
     */
    val detailCache: MutableMap<Int, ShopProductDetail?> = mutableMapOf()
    @JvmStatic var searchRestore: ShopSearchSnapshot? = null
    /** 确认订单页要结算的购物车条目（逗号分隔的 cart_id）。 */
    @JvmStatic var orderCartIds: String = ""
    /** 结算来源：0 购物车。 */
    var orderSource: Int = 0
    /** 确认订单页选中的收货地址；0 表示用默认地址。 */
    @JvmStatic var pickedAddressId: Int = 0
    /** 地址列表从确认订单页打开时为选择模式：点选地址即设为 [pickedAddressId] 并返回；确认订单页再显示时复位。 */
    var addressPickMode: Boolean = false
    /** 订单详情页的订单。 */
    @JvmStatic var orderId: Int = 0
    /** 收银台的 H5 支付地址与订单。 */
    var payUrl: String = ""
    var payOrderId: Int = 0
    /** 地址编辑页编辑的地址；null 为新增。 */
    @JvmStatic var editAddress: MallAddress? = null
    /** 从订单详情带到发票页的订单。 */
    var pendingInvoiceOrder: MallInvoiceOrder? = null

    /** 商品页分享出去的链接。 */
    val productUrl: String get() = "https://www.mall.example/h5.php/product?id=$productId"

    /** 商品页「客服」：带上商品标题打开客服面板。 */
    fun contactService(detail: ShopProductDetail?) = CsChatState.openWithSource("shop:product", detail?.title ?: "")
}
