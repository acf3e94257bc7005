/*
 * A shensha name paired with a count, either of which may be null.
 */
package com.gartevio.guoxue.data

data class BaziShenshaOption(
    val name: String? = null,
    val count: Int? = null
)
