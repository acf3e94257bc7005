/*
 * Holds one teacher entry with a default for every field, so missing data gives zeros, empty
 * strings, no items and row layout "B".
 */
package com.gartevio.guoxue.data

data class MingshiTeacher(
    val id: Int = 0,
    val name: String = "",
    val avatar: String = "",
    val title: String = "",
    val lineage: String = "",
    val motto: String = "",
    val row_layout: String = "B",
    val is_mine: Boolean = false,
    val live_status: String = "",
    val items: List<MingshiItem> = emptyList(),
    val item_count: Int = 0,
    val vlog_count: Int = 0,
    val clip_count: Int = 0,
    val openvideo_count: Int = 0,
    val replay_count: Int = 0,
) {
    /**
     * Keeps only positive counts in fixed order; vlog 2, clip 0, openvideo 0, replay 1 gives [vlog
     * to 2, replay to 1].
     */
    val nonZeroCounts: List<Pair<String, Int>>
        get() = listOf(
            "vlog" to vlog_count,
            "clip" to clip_count,
            "openvideo" to openvideo_count,
            "replay" to replay_count,
        ).filter { it.second > 0 }
}
