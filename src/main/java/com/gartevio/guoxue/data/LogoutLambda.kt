package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

// API call made by AuthRepo.logout.
suspend fun AuthRepo.logout(): ApiResult<String> = api.logout()
