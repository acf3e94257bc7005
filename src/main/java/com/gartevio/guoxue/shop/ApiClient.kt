/*
 * Process-wide mutable holder through which shop pages pass ids, caches and draft objects: one
 * page writes a field before navigating and the next page reads it, with no synchronization or
 * reset shown.
 */
package com.gartevio.guoxue.shop

/** 商城页面之间跳转时暂存的参数 */
internal object ApiClient {
    var catId = 0
    var catName = ""
    var productId = 0
    var productBrief: ShopProductCard? = null
    val detailCache = HashMap<Int, Product>()
    var homeCache: ShopHomeData? = null
    /** 暂存的搜索状态,返回搜索页时用于恢复 */
    var searchRestore: ShopSearchSnapshot? = null
    var orderId = 0
    /** 待支付订单 id */
    var payOrderId = 0
    /** 支付页地址 */
    var payUrl = ""
    /** 所选地址 id */
    var pickedAddressId = 0
    /** 勾选商品的购物车 id */
    var orderCartIds = ""
    /** 待编辑的地址 */
    var editAddress: MallAddress? = null
    /** 申请发票页预填的订单 */
    var invoicePrefill: MallInvoiceOrder? = null
}
