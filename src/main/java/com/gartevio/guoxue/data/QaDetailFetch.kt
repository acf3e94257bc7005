package com.gartevio.guoxue.data

/**
 * page defaults to null and is passed unchanged to QaApi.fetchQaDetail.
 */
suspend fun fetchQaDetail(id: Int, page: Int? = null) = NetworkApiHelper.api.fetchQaDetail(id, page)
