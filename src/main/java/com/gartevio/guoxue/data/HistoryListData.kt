package com.gartevio.guoxue.data

/** 历史记录列表数据：list/page/page_size/total */
data class HistoryListData(
    val list: List<HistoryItem> = emptyList(),
    private val page: Int = 1,
    private val page_size: Int = 10,
    val total: Int = 0
)
