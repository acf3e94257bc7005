package com.gartevio.guoxue.data

/** 问答分页列表。 */
data class QaListData(
    val list: List<QaThread> = emptyList(),
    val page: Int = 1,
    val page_size: Int = 10,
    val total: Int = 0,
)
