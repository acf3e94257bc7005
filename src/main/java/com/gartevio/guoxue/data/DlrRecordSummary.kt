/*
 * Summary record whose fields are all nullable: v defaults to 1 and the rest to null.
 */
package com.gartevio.guoxue.data

data class DlrRecordSummary(
    val v: Int? = 1,
    val ganzhi: Map<String, String>? = null,
    val yuejiang: String? = null,
    val zhanshi: String? = null,
    val date_text: String? = null,
    val mode_text: String? = null
)
