/*
 * Suspending shortcut that fetches a live entry by id through VideoApiHolder.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.VideoApiHolder

suspend fun fetchLiveVideo(id: Int) = VideoApiHolder.api.fetchLive(id)
