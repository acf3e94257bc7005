/*
 * Video type string constants; isVlogOrClip is true only for exact, case-sensitive matches of vlog
 * or clip.
 */
package com.gartevio.guoxue.data

object VideoType {
    const val LIVE = "live"
    const val REPLAY = "replay"
    const val VLOG = "vlog"
    const val CLIP = "clip"
    const val OPENVIDEO = "openvideo"

    @JvmStatic
    fun isVlogOrClip(type: String): Boolean =
        type == VLOG || type == CLIP
}
