package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.NotifyBadgeData
import retrofit2.http.GET

/**
 * 消息徽标（/api.php/Notify）。
 */
interface NotifyApi {
    /** 未读公告数、客服未读与最新一条公告 */
    @GET("Notify/badge")
    suspend fun getBadge(): ApiResult<NotifyBadgeData>
}
