package com.gartevio.guoxue.data

// 用户是否已收藏
data class BaziHepanStarred(
    private val id: Int? = null,
    val starred: Int? = null,
)
