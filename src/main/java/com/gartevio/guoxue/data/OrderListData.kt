package com.gartevio.guoxue.data

/**
 * 订单列表分页数据。
 *
 * @property list 当前页订单
 * @property total 总订单数
 * @property page 当前页码
 * @property page_size 每页条数
 */
data class OrderListData(
    val list: List<OrderItem> = emptyList(),
    val page: Int = 1,
    val page_size: Int = 10,
    val total: Int = 0,
)
