/*
 * Fetches lunar data for one year through the client's get call on the lunar path.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

/**
 * 按年份拉取阴历数据（lunar?year=）。
 */
class LunarYearFetcher(private val client: BaziClient) {
    /**
     * The year is sent as a string query value, and the TypeToken keeps the nested generic result
     * type that erasure would otherwise lose.
     */
    suspend operator fun invoke(year: Int): Result<Map<String, List<Map<String, Any?>>>> =
        client.get(
            path = "lunar",
            type = object : TypeToken<Map<String, List<Map<String, Any?>>>>() {}.type,
            query = mapOf("year" to year.toString())
        )
}
