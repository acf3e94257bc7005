/*
 * Latest notice's id, type, title and creation time, each defaulting to zero or empty.
 */
package com.gartevio.guoxue.data

data class NotifyLatestNotice(
    val id: Int = 0, val type: String = "", val title: String = "", val created_time: Long = 0
)
