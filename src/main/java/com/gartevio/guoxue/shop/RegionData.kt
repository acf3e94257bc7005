package com.gartevio.guoxue.shop

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object RegionData {
    /**
     * Concurrent first calls can each parse the file. The later write replaces the earlier list,
     * and both hold the same content.
     */
    @Volatile
    private var cache: List<Province>? = null

    data class ParsedAddress(
        val name: String? = null,
        val tel: String? = null,
        val province: String? = null,
        val city: String? = null,
        val county: String? = null,
        val detail: String? = null,
    )

    data class Province(val name: String, val cities: List<City>)
    data class City(val name: String, val areas: List<String>)

    /** True for placeholder administrative division names such as 市辖区 or 县. */
    fun isAdminDivisionName(name: String): Boolean =
        name in setOf("市辖区", "县", "省直辖县级行政区划", "自治区直辖县级行政区划")

    /**
     * Returns the cached list when present. Otherwise it parses an asset shaped as province → city
     * → array of area names.
     */
    suspend fun load(context: Context): List<Province> {
        cache?.let { return it }
        return withContext(Dispatchers.IO) {
            // Checked again on the IO thread because another call may have filled the cache since
            // the fast-path check.
            cache ?: run {
                // A missing asset or malformed JSON throws before the cache is set, so the next
                // call tries again.
                val json = context.assets.open("region/pca.json").bufferedReader().use { it.readText() }
                val root = JSONObject(json)
                val provinces = ArrayList<Province>(root.length())
                for (provName in root.keys()) {
                    val cityObj = root.getJSONObject(provName)
                    val cities = ArrayList<City>(cityObj.length())
                    for (cityName in cityObj.keys()) {
                        val areaArr = cityObj.getJSONArray(cityName)
                        val areas = ArrayList<String>(areaArr.length())
                        for (i in 0 until areaArr.length()) {
                            areas.add(areaArr.getString(i))
                        }
                        cities.add(City(cityName, areas))
                    }
                    provinces.add(Province(provName, cities))
                }
                cache = provinces
                provinces
            }
        }
    }

    /**
     * Finds the [names] entry that occurs earliest in [text], preferring the longer match at the
     * same position. Each name is also tried without its administrative suffix.
     * Returns (originalName, matchedSubstring) or null if no match.
     */
    fun findMatch(text: String, names: List<String>): Pair<String, String>? {
        // If two names match at the same index, the earlier name in the list wins unless a later
        // match is strictly longer.
        var best: Pair<String, String>? = null
        var bestIdx = Int.MAX_VALUE
        for (name in names) {
            // Strip administrative suffixes to get the base name.
            val stripped = name
                .removeSuffix("省")
                .removeSuffix("市")
                .removeSuffix("自治区")
                .removeSuffix("特别行政区")
                .removeSuffix("自治州")
                .removeSuffix("地区")
                .removeSuffix("自治县")
                .removeSuffix("区")
                .removeSuffix("县")
                .removeSuffix("旗")
                .removeSuffix("盟")
            // Full name first, then the stripped name if it differs and keeps at least two characters.
            val variants = listOfNotNull(name, stripped.takeIf { it != name && it.length >= 2 })
            for (cand in variants) {
                val idx = text.indexOf(cand)
                // A not-found index of -1 falls outside 0 until bestIdx. For "广州天河", "广州市" misses,
                // but its stripped form "广州" matches at 0 and gives ("广州市", "广州").
                if (idx in 0 until bestIdx ||
                    (idx == bestIdx && cand.length > (best?.second?.length ?: 0))
                ) {
                    bestIdx = idx
                    best = name to cand
                }
            }
        }
        return best
    }
}
