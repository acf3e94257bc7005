/*
 * Paged FeedbackItem list that defaults to empty, page 1 and a page size of 20.
 */
package com.gartevio.guoxue.data

data class FeedbackPage(
    val list: List<FeedbackItem> = emptyList(), val total: Int = 0, val page: Int = 1, val page_size: Int = 20
)
