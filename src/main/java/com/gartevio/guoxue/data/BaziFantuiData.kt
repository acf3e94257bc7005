package com.gartevio.guoxue.data

/** 反推数据 */
data class BaziFantuiData(
    val list: List<BaziFantuiItem>? = null,
    val hour: String? = null,
)
