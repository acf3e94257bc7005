/*
 * Keeps a search keyword so that one suspend call runs the aggregated search for it.
 */
package com.gartevio.guoxue.data

/** 聚合搜索。 */
class SearchAllContinuation(private val keyword: String) {
    suspend operator fun invoke() = SearchRepo.api.searchAll(keyword)
}
