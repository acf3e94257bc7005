/*
 * Click handler that checks the qiStyle preconditions, then reads the date, person and
 * style-specific values from Compose state into an ordered list of key/value pairs. The pairs are
 * encoded by NetClient.toQueryString and pushed with source.key as a PaipanResult destination. All
 * state is read when invoke runs, so the request reflects the form's values at that moment. With
 * qiStyle "1" a first call only sets flag and returns. With qiStyle "3" a blank number stops the
 * call with a toast.
 */
package com.gartevio.guoxue.ui.discover

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.gartevio.guoxue.data.DivinationSchool
import com.gartevio.guoxue.data.NetClient
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

internal class CourseQueryAction(
    private val flag: MutableState<Boolean>,
    private val qiStyle: State<String>,
    private val input: NavActions,
    private val source: DivinationSchool,
    private val number: State<String>,
    private val context: Context,
    private val yaoValues: List<Int>,
    private val leapMonth: State<Boolean>,
    private val leapYear: State<Boolean>,
    private val year: MutableIntState,
    private val month: MutableIntState,
    private val day: MutableIntState,
    private val hour: MutableIntState,
    private val minute: MutableIntState,
    private val personName: State<String>,
    private val birthYear: State<String>,
    private val guaAdd: State<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // With qiStyle "1" and flag false, this call only sets flag to true and builds nothing;
        // the next call finds flag true and falls through to build the request. Other styles never
        // look at flag.
        if (!flag.value && qiStyle.value == "1") {
            flag.value = true
            return
        }
        // Whitespace-only input counts as blank, so "  " is rejected like an empty field and no
        // navigation happens.
        if (qiStyle.value == "3" && number.value.isBlank()) {
            Toast.makeText(context, "请输入起卦数字", Toast.LENGTH_SHORT).show()
            return
        }
        val params = buildList<Pair<String, String>> {
            val leapVal = if (leapMonth.value) "1" else "0"
            add(Pair("calendar", leapVal))
            // "leap" is "1" only when leapMonth and leapYear are both true; leapMonth true with
            // leapYear false gives "0".
            val leap = if (leapMonth.value && leapYear.value) "1" else "0"
            add(Pair("leap", leap))
            val yearVal = year.intValue.toString()
            add(Pair("year", yearVal))
            val monthVal = month.intValue.toString()
            add(Pair("month", monthVal))
            val dayVal = day.intValue.toString()
            add(Pair("day", dayVal))
            val hourVal = hour.intValue.toString()
            add(Pair("hour", hourVal))
            val minuteVal = minute.intValue.toString()
            add(Pair("minute", minuteVal))
            add(Pair("name", personName.value))
            val sexVal = "1"
            add(Pair("sex", sexVal))
            val eventVal = ""
            add(Pair("event", eventVal))
            add(Pair("birth_year", birthYear.value))
            add(Pair("qi_style", qiStyle.value))
            val depthVal = "0"
            add(Pair("zhong_shen", depthVal))
            // Only styles "1", "3" and "4" add extra pairs; any other qiStyle sends just the
            // common fields above.
            when (qiStyle.value) {
                "1" -> {
                    // One indexed pair per yaoValues entry in list order, e.g. [7, 8] adds
                    // yao[0]=7 and yao[1]=8; gua_add is always "0" for this style, unlike style
                    // "3" where it follows guaAdd.
                    for ((index, item) in yaoValues.withIndex()) {
                        add(Pair("yao[$index]", item.toString()))
                    }
                    val guaVal0 = "0"
                    add(Pair("gua_add", guaVal0))
                }
                "3" -> {
                    add(Pair("number", number.value))
                    val guaVal = if (guaAdd.value) "1" else "0"
                    add(Pair("gua_add", guaVal))
                }
                "4" -> {
                    // Style "4" repeats the same year, month, day, hour and minute values under
                    // t_-prefixed keys, so both sets always match.
                    val yearVal2 = year.intValue.toString()
                    add(Pair("t_year", yearVal2))
                    val monthVal2 = month.intValue.toString()
                    add(Pair("t_month", monthVal2))
                    val dayVal2 = day.intValue.toString()
                    add(Pair("t_day", dayVal2))
                    val hourVal2 = hour.intValue.toString()
                    add(Pair("t_hour", hourVal2))
                    val minuteVal2 = minute.intValue.toString()
                    add(Pair("t_minute", minuteVal2))
                    val selVal = "0"
                    add(Pair("date_gua_sel", selVal))
                }
            }
        }
        // The result screen gets these parameters only through this encoded string plus the school
        // key.
        val qs = NetClient.toQueryString(params)
        input.push(NavDestination.PaipanResult(source.key, qs))
    }
}
