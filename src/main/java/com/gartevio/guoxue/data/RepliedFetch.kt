/*
 * Suspend call to fetchRepliedQa with replied fixed at 1; page, which may be null, passes through.
 */
package com.gartevio.guoxue.data

suspend fun repliedFetch(page: Int?) = NetworkApiHelper.api.fetchRepliedQa(replied = 1, page = page)
