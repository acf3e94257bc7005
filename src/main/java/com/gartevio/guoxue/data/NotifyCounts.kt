package com.gartevio.guoxue.data

/** 未读数：客服消息与通知 */
data class NotifyCounts(val csUnread: Int = 0, val noticeUnread: Int = 0)
