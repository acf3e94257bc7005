/*
 * Each of the four fields defaults to null, so any may be omitted.
 */
package com.gartevio.guoxue.data

data class BaziAiExtra(
    val name: String? = null,
    val sex: Int? = null,
    val province: String? = null,
    val city: String? = null,
)
