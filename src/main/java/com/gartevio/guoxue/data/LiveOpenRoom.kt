/*
 * Holds one live room's playback URLs, counts and related lists, with a default for every field.
 * The three flags below derive state from live_status.
 */
package com.gartevio.guoxue.data

data class LiveOpenRoom(
    val id: Int = 0,
    val title: String = "",
    val teacher: String = "",
    val cover: String = "",
    val live_status: String = "",
    val live_start_time: Long = 0,
    val live_end_time: Long = 0,
    val play_hls: String = "",
    val play_flv: String = "",
    val replay_vod_id: String = "",
    val online_cnt: Int = 0,
    val signup_cnt: Int = 0,
    val subscribed: Int = 0,
    val room_id: Int = 0,
    val shelf: LiveShelf = LiveShelf(),
    val agenda: List<LiveAgendaItem> = emptyList(),
    val chapters: List<LiveChapterItem> = emptyList(),
    val courses: List<LiveRelatedCourse> = emptyList(),
    val watermark: WatermarkConfig? = null
) {
    /**
     * Needs both "replay_ready" and a non-blank replay_vod_id, so an id of only spaces gives
     * false.
     */
    val isReplayAvailable: Boolean get() = live_status == "replay_ready" && !replay_vod_id.isBlank()
    /**
     * Also true when a replay is ready, so it can be true together with isReplayAvailable.
     */
    val isEnded: Boolean get() = live_status == "ended" || live_status == "replay_ready"
    /**
     * The default empty status gives false.
     */
    val isNotStarted: Boolean get() = live_status == "not_started"
}
