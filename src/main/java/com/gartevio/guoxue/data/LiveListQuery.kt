package com.gartevio.guoxue.data

/** 直播列表查询：range 为 upcoming / past，date 为 yyyy-MM-dd（空则不限日期）。 */
data class LiveListQuery(val range: String, val date: String?)
