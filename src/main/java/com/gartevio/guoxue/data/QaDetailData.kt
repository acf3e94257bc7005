package com.gartevio.guoxue.data

/** 问答详情：贴 + 分页回复。 */
data class QaDetailData(
    val thread: QaThread = QaThread(),
    val posts: QaPostListData = QaPostListData()
)
