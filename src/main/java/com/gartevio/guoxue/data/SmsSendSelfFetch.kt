package com.gartevio.guoxue.data

/**
 * Takes no arguments and returns the api response unchanged.
 */
suspend fun AuthRepo.smsSendSelf(): ApiResponse<Unit> = api.sendSmsSelf()
