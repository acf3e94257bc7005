package com.gartevio.guoxue.data

// --- 首页聚合数据模型 ---
data class HomeSectionsData(val sections: List<HomeSection> = emptyList())
