/*
 * Record with a public title and size, plus a private id and file_url.
 */
package com.gartevio.guoxue.data

data class DownloadFile(
    private val id: Int = 0,
    val title: String = "",
    private val file_url: String = "",
    val size: Long = 0L,
)
