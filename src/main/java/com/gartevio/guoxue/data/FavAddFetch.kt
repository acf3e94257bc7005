/*
 * Passes the id straight to SafeApiCaller.api.add and returns its ApiResult unchanged.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

internal suspend fun favAddFetch(courseSetId: Int): ApiResult<FavResult> {
    return SafeApiCaller.api.add(courseSetId)
}
