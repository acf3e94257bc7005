/*
 * Adds a SearchRepo call that fetches hotwords data as an ApiResult.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

suspend fun SearchRepo.hotwords(): ApiResult<HotwordsData> =
    safeCall { api.getHotwords() }
