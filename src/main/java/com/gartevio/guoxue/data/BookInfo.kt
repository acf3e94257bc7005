/*
 * Book record whose fields default to zero or empty strings when missing.
 */
package com.gartevio.guoxue.data

data class BookInfo(
    val id: Int = 0,
    val title: String = "",
    val author: String = "",
    val cover: String = "",
    val intro: String = "",
    val preface: String = "",
    val click: Int = 0,
)
