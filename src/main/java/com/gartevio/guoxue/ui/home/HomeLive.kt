/*
 * Holds one live entry's display fields, its time range, and the callback that opens it.
 */
package com.gartevio.guoxue.ui.home

data class HomeLive(
    val key: String,
    val videoId: Int,
    val title: String,
    val actor: String,
    val countLabel: String?,
    val living: Boolean,
    val startTime: Long,
    val endTime: Long,
    val cover: String,
    val glyphSeed: String,
    val onOpen: () -> Unit,
)
