/*
 * Forwards id and quality to DiscoverRepo.api.playUrl and returns the envelope unchanged.
 */
package com.gartevio.guoxue.data

internal suspend fun playUrlFetch(id: Int, quality: String): DataEnvelope<PlayData> {
    return DiscoverRepo.api.playUrl(id, quality)
}
