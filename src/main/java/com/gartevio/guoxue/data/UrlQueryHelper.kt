/*
 * Adds app_save, app_group and app_project parameters to a chapter query when state should be
 * saved, and reads one decoded value back out of an "&"-separated query.
 */
package com.gartevio.guoxue.data

import java.net.URLDecoder

object UrlQueryHelper {
    fun buildUrl(courseId: Int, taskId: Int, chapterSlug: String, saveState: Boolean): String {
        // When saveState is false, the slug is returned exactly as given.
        if (!saveState) return chapterSlug
        var url = if (chapterSlug.isEmpty()) "app_save=1" else "$chapterSlug&app_save=1"
        // Zero ids are left out, so courseId 5, taskId 0 and an empty slug give
        // "app_save=1&app_group=5".
        if (courseId != 0) url += "&app_group=$courseId"
        if (taskId != 0) url += "&app_project=$taskId"
        return url
    }

    fun getQueryParam(query: String, key: String): String? {
        for (param in query.split("&")) {
            val eq = param.indexOf('=')
            if (eq > 0 && param.substring(0, eq) == key) {
                // The first matching key wins. A value that fails to decode gives null, the same
                // as a missing key.
                return runCatching { URLDecoder.decode(param.substring(eq + 1), "UTF-8") }.getOrNull()
            }
        }
        return null
    }
}
