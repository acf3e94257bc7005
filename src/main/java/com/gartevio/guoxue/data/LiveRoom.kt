/*
 * Immutable live room state: status, two play address strings, replay and group ids, page, room
 * id, and Long start and end times.
 */
package com.gartevio.guoxue.data

data class LiveRoom(
    val status: String = "",
    val play_hls: String = "",
    val play_flv: String = "",
    val current_page: Int = 0,
    val replay_vod_id: String = "",
    val im_group_id: String = "",
    val start_time: Long = 0L,
    val end_time: Long = 0L,
    val watermark: WatermarkConfig? = null,
    val room_id: Int = 0,
    val shelf: LiveShelf = LiveShelf(),
    val agenda: List<LiveAgendaItem> = emptyList(),
    val chapters: List<LiveChapterItem> = emptyList()
)
