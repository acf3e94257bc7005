package com.gartevio.guoxue.data

/** 章节正文 + 上下章导航。 */
data class BookChapterData(
    val chapter: BookChapterContent = BookChapterContent(),
    val prev: BookChapterBrief? = null,
    val next: BookChapterBrief? = null
)
