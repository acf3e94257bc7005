/*
 * Holds a notification banner's target kind, title and body text.
 */
package com.gartevio.guoxue.data

data class NotifyBannerState(
    val kind: BannerTargetType,
    val title: String,
    val body: String
)
