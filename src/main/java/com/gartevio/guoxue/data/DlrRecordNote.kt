package com.gartevio.guoxue.data

/** 一条手记记录（id、内容、创建/更新时间）。 */
data class DlrRecordNote(
    val id: Int?,
    val content: String?,
    val create_time: String?,
    val update_time: String?,
)
