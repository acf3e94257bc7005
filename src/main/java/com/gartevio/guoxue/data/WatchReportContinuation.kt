/*
 * Sends a video's watched seconds for a visitor through VideoApiHolder.api, with client set to
 * app.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.VideoApiHolder

suspend fun watchReport(id: Int, visitorId: String, seconds: Int) =
    VideoApiHolder.api.reportWatchProgress(id, visitorId, seconds, client = "app")
