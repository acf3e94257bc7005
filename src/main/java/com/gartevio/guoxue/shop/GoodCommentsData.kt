package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName

/** 评论列表分页结构：汇总 + 列表 + 分页 */
data class GoodCommentsData(
    val summary: GoodCommentsSummary = GoodCommentsSummary(),
    val list: List<GoodComment> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 10,
)
