/*
 * Holds two optional text fields, both null when absent.
 */
package com.gartevio.guoxue.data

data class BaziChangsheng(
    val risheng: String? = null,
    val zuosheng: String? = null
)
