package com.gartevio.guoxue.data

/**
 * page defaults to null and is passed unchanged to fetchQaDetail.
 */
suspend fun QaDetailFetch(id: Int, page: Int? = null) = NetworkApiHelper.api.fetchQaDetail(id, page)
