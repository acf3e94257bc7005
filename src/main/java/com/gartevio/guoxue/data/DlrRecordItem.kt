/*
 * Holds one record entry. Every field is a nullable, mutable var, so callers must null-check each
 * value before use.
 */
package com.gartevio.guoxue.data

data class DlrRecordItem(
    var id: Int?,
    var paipan_type: String?,
    var title: String?,
    var event: String?,
    var mode: String?,
    var group_id: Int?,
    var project_id: Int?,
    var project_name: String?,
    var summary: DlrRecordSummary?,
    var create_time: String?,
    var update_time: String?,
)
