package com.gartevio.guoxue.shop

import t3.b_2

/** 购物车 */
data class MallCartData(
    val list: List<MallCartItem> = emptyList(),
    @b_2("total_num") val totalNum: Int = 0
)
