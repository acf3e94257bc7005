/*
 * Adds a SearchRepo call that fetches app version data as an ApiResult.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

suspend fun SearchRepo.appVersion(): ApiResult<AppVersionData> =
    safeCall { api.getAppVersion() }
