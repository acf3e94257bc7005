package com.gartevio.guoxue.data

/** OV 直播数据。 */
data class OvLiveData(
    val live_status: String = "",
    val play_hls: String = "",
    val play_flv: String = "",
    val replay_vod_id: String = "",
    val live_start_time: Long = 0L,
    val live_end_time: Long = 0L,
)
