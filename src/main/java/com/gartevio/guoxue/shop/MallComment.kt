/*
 * Holds one mall review as a star rating, its text content and a numeric time.
 */
package com.gartevio.guoxue.shop

data class MallComment(
    private val star: Int = 5,
    private val content: String = "",
    private val time: Long = 0,
)
