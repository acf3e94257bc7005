/*
 * Requests an SMS through the API's self-send call and returns its result.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

suspend fun AuthRepo.smsSendSelf(): ApiResult<Any?> = api.sendSmsSelf()
