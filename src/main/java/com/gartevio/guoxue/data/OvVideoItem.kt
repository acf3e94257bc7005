/*
 * Holds one video or live-session entry, with a default for every field so an unset value reads as
 * zero or an empty string. Property names are snake_case and carry no SerializedName annotations.
 */
package com.gartevio.guoxue.data

data class OvVideoItem(
    val id: Int = 0,
    val cate_id: Int = 0,
    val title: String = "",
    val cover: String = "",
    val teacher: String = "",
    val duration: String = "",
    val views: Int = 0,
    val source: String = "",
    val kind: String = "",
    val kind_label: String = "",
    val live_status: String = "",
    val live_status_label: String = "",
    val live_start_time: Long = 0,
    val live_end_time: Long = 0,
    val live_start_label: String = "",
    val signup_cnt: Int = 0,
    val online_cnt: Int = 0
)
