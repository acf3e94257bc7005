/*
 * Holds one video's catalogue info, live timing and playback sources, including the quality
 * options and an auth_error string. Every field defaults to empty, zero or an empty list, so an
 * object can be built from partial data.
 */
package com.gartevio.guoxue.data

data class OvVideoDetail(
    val id: Int = 0,
    val cate_id: Int = 0,
    val title: String = "",
    val intro: String = "",
    val cover: String = "",
    val teacher: String = "",
    val duration: String = "",
    val views: Int = 0,
    val kind: String = "",
    val live_status: String = "",
    val live_start_time: Long = 0L,
    val live_end_time: Long = 0L,
    val recommended_courses: List<OvRecCourse> = emptyList(),
    val source: String = "",
    val play_url: String = "",
    val play_url_type: String = "",
    val play_hls: String = "",
    val play_flv: String = "",
    val replay_vod_id: String = "",
    val auth_error: String = "",
    val qualities: List<PlayQuality> = emptyList(),
    val quality: String = ""
)
