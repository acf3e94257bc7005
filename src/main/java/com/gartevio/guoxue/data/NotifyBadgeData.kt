package com.gartevio.guoxue.data

/**
 * 聚合消息徽标（未读数、客服会话与最新公告）。
 */
data class NotifyBadgeData(
    val notice_unread: Int = 0,
    val cs_unread:     Int = 0,
    val total:         Int = 0,
    val cs:            NotifyCs? = null,
    val latest_notice: NotifyLatestNotice? = null,
    val server_time:   Long = 0,
)
