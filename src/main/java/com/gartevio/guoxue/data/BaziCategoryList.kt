package com.gartevio.guoxue.data

/** 分类列表 */
data class BaziCategoryList(val list: List<BaziCategory>? = null)
