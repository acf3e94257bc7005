/*
 * One page of videos; the defaults give an empty first page of size 20.
 */
package com.gartevio.guoxue.data

data class OvVideoPage(
    val list: List<OvVideoItem> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val size: Int = 20,
)
