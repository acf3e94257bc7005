package com.gartevio.guoxue.data

/**
 * Defaults make any missing value read as zero, an empty string or false.
 */
data class CsSummaryData(
    val conv_id: Long = 0,
    val unread: Int = 0,
    val agent_name: String = "",
    val last_content: String = "",
    val last_direction: String = "",
    val last_time: Long = 0,
    val has_session: Boolean = false,
)
