/*
 * Holds a page of record entries with its counters; every field, including the list, may be null.
 */
package com.gartevio.guoxue.data

data class DlrRecordList(
    var total: Int?,
    var page: Int?,
    var size: Int?,
    var list: List<DlrRecordItem>?,
)
