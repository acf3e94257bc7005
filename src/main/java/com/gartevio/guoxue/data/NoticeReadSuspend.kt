/*
 * Marks a notice as read through the API in NoticeRepo, passing null as the second argument.
 */
package com.gartevio.guoxue.data

suspend fun noticeRead(id: Int) = NoticeRepo.api.markNoticeRead(id, null)
