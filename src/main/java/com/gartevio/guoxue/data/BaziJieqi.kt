/*
 * Six nullable strings, so any field left out of the JSON stays null.
 */
package com.gartevio.guoxue.data

data class BaziJieqi(
    val id: String? = null,
    val name: String? = null,
    val year: String? = null,
    val title: String? = null,
    val time: String? = null,
    val timestr: String? = null
)
