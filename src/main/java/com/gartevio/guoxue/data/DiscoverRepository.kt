package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.RetrofitClient
import java.io.IOException

/** 发现页视频：详情、点赞、收藏。 */
object DiscoverRepository {
    private val api: DiscoverVideoApi by lazy { RetrofitClient.createService(DiscoverVideoApi::class.java) }
    private val likes: LikeService by lazy { RetrofitClient.createService(LikeService::class.java) }

    /** A failed load throws IOException with the server's message. */
    suspend fun videoDetail(id: Int): DiscoverVideoDetail {
        val r = api.video(id)
        return r.data ?: throw IOException(r.msg.ifBlank { "加载失败" })
    }

    /** Like/toggle flips the like, so [liked] is the state the caller expects after it. */
    suspend fun setLiked(id: Int, liked: Boolean) = SafeApiCaller.safeCall { likes.toggleLike("discover_video", id) }

    suspend fun setFavorited(id: Int, favorited: Boolean) = SafeApiCaller.safeCall { api.setFavorited(id, if (favorited) 1 else 0) }
}
