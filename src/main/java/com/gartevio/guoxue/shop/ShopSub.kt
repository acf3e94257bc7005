/*
 * Plain id and name pair, both defaulted so it builds without arguments.
 */
package com.gartevio.guoxue.shop

data class ShopSub(
    val id: Int = 0,
    val name: String = ""
)
