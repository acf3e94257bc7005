package com.gartevio.guoxue.data

/** 【数据层】课程套餐。 */
data class MyCoursePlan(
    val id: Int = 0,
    val title: String = "",
    // 金额以字符串表示
    val price: String = "0.00",
    val origin_price: String = "0.00",
    val is_free: Int = 0,
    val status: String = "",
)
