package com.gartevio.guoxue.data

/**
 * 发现页-视频-详情。
 */
data class DiscoverVideoDetail(
    val id: Int = 0,
    val title: String = "",
    val cover: String = "",
    val teacher: String = "",
    val duration: String = "",
    val intro: String = "",
    val views: Int = 0,
    val cate_id: Int = 0,
    val vid: String = "",
    val play_auth: String = "",
    val like_count: Int = 0,
    val liked: Boolean = false,
    val rec_course_set_id: Int = 0,
    val qualities: List<PlayQuality> = emptyList(),
) {
    /** 所选清晰度的地址；没有这一档时用第一档。 */
    fun playUrl(quality: String): String = (qualities.firstOrNull { it.quality == quality } ?: qualities.firstOrNull())?.url.orEmpty()
}
