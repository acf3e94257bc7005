/*
 * Certificate record whose fields all default; cert_no is private and cannot be read by outside
 * code.
 */
package com.gartevio.guoxue.data

data class CertItem(
    val id: Int = 0,
    private val cert_no: String = "",
    val title: String = "",
    val set_title: String = "",
    val issued_time: Long = 0L,
) {
}
