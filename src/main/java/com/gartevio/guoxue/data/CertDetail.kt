/*
 * Holds one certificate's fields, each defaulting to an empty string or zero when absent.
 */
package com.gartevio.guoxue.data

data class CertDetail(
    val id: Int = 0,
    val cert_no: String = "",
    val title: String = "",
    val realname_snapshot: String = "",
    val set_title: String = "",
    val plan_title: String = "",
    val status: String = "",
    val issued_time: Long = 0
)
