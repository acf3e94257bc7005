package com.gartevio.guoxue.data

/** 分页获取公告列表。 */
suspend fun noticeList(page: Int?) = NoticeRepo.api.getNoticeList(page)
