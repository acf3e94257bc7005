package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.OrderApi
import com.gartevio.guoxue.net.RetrofitClient

/** 课程订单接口（Corder 接口）。 */
object OrderRepo {
    val api: OrderApi by lazy { RetrofitClient.createService(OrderApi::class.java) }
}
