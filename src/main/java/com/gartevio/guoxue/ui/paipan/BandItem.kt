/*
 * Value holder for one band entry: display strings, an on flag and optional pick year and month.
 */
package com.gartevio.guoxue.ui.paipan

data class BandItem(
    val top: String, val sub: String, val gan: String, val zhi: String,
    val ganGod: String, val zhiGod: String, val star: String,
    val yayun: String = "", val yayunGroup: String = "",
    val d1: String, val d2: String,
    val on: Boolean, val pickYear: Int?, val pickMonth: Int? = null,
)
