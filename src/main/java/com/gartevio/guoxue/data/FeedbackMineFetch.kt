/*
 * Suspend call that hands page, which may be null, straight to ApiRequestHelper.api.getMyFeedback.
 */
package com.gartevio.guoxue.data

suspend fun feedbackMineFetch(page: Int?) = ApiRequestHelper.api.getMyFeedback(page)
