package com.gartevio.guoxue.data

/** 八字分类 */
data class BaziCategory(
    val id: Int? = null,
    val title: String? = null,
    val time: Long? = null,
    val count: Int? = null
)
