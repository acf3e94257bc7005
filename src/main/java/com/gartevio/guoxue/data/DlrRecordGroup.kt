/*
 * Mutable record: nullable id, name and count, all null by default.
 */
package com.gartevio.guoxue.data

data class DlrRecordGroup(
    var id: Int? = null,
    var name: String? = null,
    var count: Int? = null
)
