package com.gartevio.guoxue.shop

/** 单条评论：评分、内容、时间、用户昵称、头像 */
data class GoodComment(
    val star: Int = 5,
    val content: String = "",
    val time: Long = 0L,
    val user: String = "",
    val avatar: String = "",
)
