/*
 * Turns the subscribe flag into the "sub" or "cancel" action for the API in LiveRepo.
 */
package com.gartevio.guoxue.data

suspend fun liveSubscribe(videoId: Int, subscribe: Boolean) =
    LiveRepo.api.setSubscribe(videoId, if (subscribe) "sub" else "cancel")
