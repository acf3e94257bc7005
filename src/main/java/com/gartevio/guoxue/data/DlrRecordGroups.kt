package com.gartevio.guoxue.data

/**
 * 记录分组：
 *   - [list] 各分组
 *   - [ungrouped_count] 未分组数
 *   - [total_count] 总数
 */
data class DlrRecordGroups(
    val list: List<DlrRecordGroup>? = null,
    val ungrouped_count: Int? = null,
    val total_count: Int? = null,
)
