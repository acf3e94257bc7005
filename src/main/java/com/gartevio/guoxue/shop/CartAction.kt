/*
 * Each action carries the label shown on its confirm button.
 */
package com.gartevio.guoxue.shop

/** 商品操作类型及其确认按钮文案 */
enum class CartAction(val confirmText: String) {
    ADD("加入购物车"),
    BUY("立即购买"),
}
