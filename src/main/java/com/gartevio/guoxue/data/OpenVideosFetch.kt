/*
 * Callable that keeps a category, page and size and passes them to VideoApiHolder.api.fetchVideos
 * on each call.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.VideoApiHolder

class OpenVideosFetch(private val cate: Int, private val page: Int, private val size: Int) {
    suspend operator fun invoke() = VideoApiHolder.api.fetchVideos(cate, page, size)
}
