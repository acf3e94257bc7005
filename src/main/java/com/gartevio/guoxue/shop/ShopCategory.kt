/*
 * Holds one shop category; the defaults let any field be left out.
 */
package com.gartevio.guoxue.shop

data class ShopCategory(
    val id: Int = 0,
    val name: String = "",
    val icon: String = "",
)
