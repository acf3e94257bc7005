/*
 * Turns chart form input into a navigation push. Each helper flattens its values into an ordered
 * list of key and value pairs. The list goes through navQuery into a NavDestination, which is
 * pushed onto NavActions. Both helpers split their Calendar values with buildDateFields, and both
 * send booleans as 1 or 0.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.DivinationSchool
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import java.util.Calendar

// Navigation helpers of the chart screens that carry form data (see PaipanNav.kt).

fun NavActions.openPaipanResult(
    tool: DivinationSchool,
    fields: Map<String, String>,
    time: Calendar,
    liuTime: Calendar,
    dongYao: List<Int>,
    save: Boolean,
    projectId: Int,
    groupId: Int,
) {
    // The caller's fields come first, then the main time unprefixed, then the second time with the
    // "liu_" prefix, then the fixed extras. The moving lines are joined with commas: [1, 4]
    // becomes "1,4", and an empty list becomes "". A key in fields that repeats a date key stays
    // in the list twice.
    val pairs = fields.toList() + buildDateFields("", time) + buildDateFields("liu_", liuTime) +
        listOf("dongyao" to dongYao.joinToString(","), "app_save" to (if (save) 1 else 0),
            "app_project" to projectId, "app_group" to groupId)
    // tool.key picks the school's result screen, and the built query carries all of the form data.
    push(NavDestination.PaipanResult(tool.key, navQuery(pairs)))
}

/**
 * Unlike openPaipanResult, no free-form map is taken: every key is listed here in a fixed order,
 * with the single time split unprefixed between the 火 fields and the place fields.
 */
fun NavActions.toDaliurenResult(
    event: String, timeMode: Int, huoIsNumber: Boolean, huoNumber: Int, huoZhi: String, time: Calendar,
    province: String, city: String, yuejiang: String, guiren: Int, save: Boolean, groupId: Int, projectId: Int,
) = push(NavDestination.DaliurenResult(navQuery(listOf(
    "event" to event, "time_mode" to timeMode, "huo_is_number" to (if (huoIsNumber) 1 else 0),
    "huo_number" to huoNumber, "huo_zhi" to huoZhi) + buildDateFields("", time) + listOf(
    "province" to province, "city" to city, "yuejiang" to yuejiang, "guiren" to guiren,
    "app_save" to (if (save) 1 else 0), "app_group" to groupId, "app_project" to projectId,
))))


/**
 * 把 Calendar 拆成带前缀的年、月、日、时、分字段
 */
fun buildDateFields(prefix: String, cal: Calendar): List<Pair<String, String>> {
    // Calendar.MONTH is zero-based, so 1 is added. For example, a December date yields "12", not
    // "11". The hour is in 24-hour form, from 0 to 23.
    return listOf(
        "${prefix}year" to cal.get(Calendar.YEAR).toString(),
        "${prefix}month" to (cal.get(Calendar.MONTH) + 1).toString(),
        "${prefix}day" to cal.get(Calendar.DAY_OF_MONTH).toString(),
        "${prefix}hour" to cal.get(Calendar.HOUR_OF_DAY).toString(),
        "${prefix}minute" to cal.get(Calendar.MINUTE).toString(),
    )
}
