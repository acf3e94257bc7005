/*
 * Holds the fields of one chart request and turns them into a pipe-joined sign string, a
 * URL-encoded query string and two maps. fromQueryString reads back every key toQueryString
 * writes, so a round trip keeps every field except isDst, which neither side handles. Values that
 * toQueryString leaves out come back as defaults. fromResponse fills only the nine core fields
 * from a BaziCaseParams, putting the constructor defaults in place of nulls.
 */
package com.gartevio.guoxue.data

import java.net.URLDecoder
import java.net.URLEncoder

data class BaziParams(
    val name: String = "",
    val time: String = "",
    val xingbie: String = "男",
    val province: String = "四川",
    val city: String = "成都",
    val timeYinyang: String = "阳历",
    val run: Int = 0,
    val dfs: Int = 0,
    val zwzs: Int = 0,
    val liunian: Int = 0,
    val archive: Boolean = false,
    val hourUnknown: Boolean = false,
    val category: Int = 0,
    val categoryMove: Boolean = false,
    val projectId: Int = 0,
    /** 夏令时 birth: [time] is already an hour earlier (see [formatDateTime]). */
    val isDst: Boolean = false,
    /** The saved case this chart is, so archiving it again updates that case. */
    val casesId: Int = 0
) {
    /**
     * Only an exact match counts, so any other xingbie value, including an empty one, reads as
     * false.
     */
    val isMale: Boolean get() = xingbie == "男"

    fun toSignString(): String {
        // Only the time is cut to its first 16 characters before joining.
        val timeStr = time.take(16)
        // The order of parts is fixed, and any reordering changes the string. hourUnknown always
        // becomes one character, "1" or "0". name is included, but liunian, archive, category,
        // projectId and casesId are not.
        val parts = listOf(
            name, timeStr, xingbie, timeYinyang,
            run.toString(), province, city, dfs.toString(), zwzs.toString(),
            if (hourUnknown) "1" else "0"
        )
        return parts.joinToString("|")
    }

    fun toQueryString(): String {
        // A list of pairs keeps insertion order, so the eight required keys always come first and
        // in the same order.
        val params = mutableListOf<Pair<String, String>>()
        params.add("time" to time)
        params.add("xingbie" to xingbie)
        params.add("province" to province)
        params.add("city" to city)
        params.add("time_yinyang" to timeYinyang)
        params.add("run" to run.toString())
        params.add("dfs" to dfs.toString())
        params.add("zwzs" to zwzs.toString())
        // Optional keys are written only when set: numbers when above zero and flags when true. A
        // chart with all defaults therefore gives just the eight required keys.
        if (name.isNotEmpty()) params.add("name" to name)
        if (liunian > 0) params.add("liunian" to liunian.toString())
        if (archive) params.add("archive" to "1")
        if (hourUnknown) params.add("hour_unknown" to "1")
        if (category > 0) params.add("category" to category.toString())
        if (categoryMove) params.add("category_move" to "1")
        if (projectId > 0) params.add("project_id" to projectId.toString())
        if (casesId > 0) params.add("cases_id" to casesId.toString())
        // Only values are encoded, because the keys are fixed ASCII. URLEncoder writes a space as
        // "+", and URLDecoder in fromQueryString turns it back into a space.
        return params.joinToString("&") { "${it.first}=${URLEncoder.encode(it.second, "UTF-8")}" }
    }

    /**
     * run, dfs and zwzs stay Int here rather than strings. name and all flags are left out.
     */
    fun toParamMap(): Map<String, Any> = buildMap<String, Any> {
        put("time", time)
        put("xingbie", xingbie)
        put("province", province)
        put("city", city)
        put("time_yinyang", timeYinyang)
        put("run", run)
        put("dfs", dfs)
        put("zwzs", zwzs)
        if (liunian > 0) put("liunian", liunian)
    }

    /**
     * name is always added, even when empty, unlike toQueryString, which skips an empty name.
     */
    fun toNameMap(): Map<String, Any> = toParamMap() + ("name" to name)

    companion object {
        // Unknown keys are ignored; values that fail to decode become empty and fall back to defaults.
        fun fromQueryString(queryString: String): BaziParams {
            // Parsing starts from all defaults, and each known pair copies one field over, so when
            // a key repeats the later value wins.
            var result = BaziParams()
            queryString.split("&").filter { it.isNotEmpty() }.forEach { part ->
                val eq = part.indexOf('=')
                // eq > 0 skips parts with no "=" or with an empty key. "name=" still sets name to
                // an empty string.
                if (eq > 0) {
                    val k = part.substring(0, eq)
                    val v = try {
                        URLDecoder.decode(part.substring(eq + 1), "UTF-8")
                    } catch (_: Throwable) { "" }
                    // A non-numeric number falls back to 0, and a flag is true only for exactly
                    // "1", so "true" reads as false.
                    result = when (k) {
                        "time" -> result.copy(time = v)
                        "xingbie" -> result.copy(xingbie = v.ifEmpty { "男" })
                        "province" -> result.copy(province = v.ifEmpty { "四川" })
                        "city" -> result.copy(city = v.ifEmpty { "成都" })
                        "time_yinyang" -> result.copy(timeYinyang = v.ifEmpty { "阳历" })
                        "run" -> result.copy(run = v.toIntOrNull() ?: 0)
                        "dfs" -> result.copy(dfs = v.toIntOrNull() ?: 0)
                        "zwzs" -> result.copy(zwzs = v.toIntOrNull() ?: 0)
                        "name" -> result.copy(name = v)
                        "liunian" -> result.copy(liunian = v.toIntOrNull() ?: 0)
                        "category" -> result.copy(category = v.toIntOrNull() ?: 0)
                        "category_move" -> result.copy(categoryMove = v == "1")
                        "project_id" -> result.copy(projectId = v.toIntOrNull() ?: 0)
                        "archive" -> result.copy(archive = v == "1")
                        "hour_unknown" -> result.copy(hourUnknown = v == "1")
                        "cases_id" -> result.copy(casesId = v.toIntOrNull() ?: 0)
                        else -> result
                    }
                }
            }
            return result
        }

        // liunian, the flags, category, projectId, casesId and isDst keep their defaults here.
        fun fromResponse(p: BaziCaseParams) = BaziParams(
            name = p.name ?: "", time = p.time ?: "",
            xingbie = p.xingbie ?: "男", province = p.province ?: "四川",
            city = p.city ?: "成都", timeYinyang = p.timeYinyang ?: "阳历",
            run = p.run ?: 0, dfs = p.dfs ?: 0, zwzs = p.zwzs ?: 0
        )
    }
}
