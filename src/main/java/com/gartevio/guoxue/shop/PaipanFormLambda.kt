/*
 * A click handler with two modes, chosen by which secondary constructor builds it. Mode 0 reloads
 * products through loadProducts, using the current string in valueState, the sort picked by the
 * selected index and the literal 1. Mode 1 gathers a chart form into ordered query pairs and
 * checks required fields for some chart types. It then encodes the pairs, builds a result URL with
 * PaipanUrls and navigates to PaipanResult. The primary constructor stores every argument in
 * loosely typed slots whose meaning depends on kind, so invoke casts each slot back to the type
 * its constructor put there.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.data.DivinationSchool
import com.gartevio.guoxue.data.PaipanUrls
import com.gartevio.guoxue.data.ParamsCodec
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.Route
import com.gartevio.guoxue.ui.paipan.buildDateFields
import com.gartevio.guoxue.ui.paipan.getFieldOrEmpty
import kotlinx.coroutines.CoroutineScope
import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger

/**
 * Slots are reused across modes. For kind 0, navigatorOrState, typeOrState and movingOrIntState
 * hold the extra states, prefsOrCounter holds the AtomicInteger, formOrScope the scope and
 * contextOrRepository the repository. For kind 1 the same slots hold the navigator, school, moving
 * map, preferences, form and context. If constructor arguments are reordered without matching the
 * casts in invoke, the mismatch throws ClassCastException at click time.
 */
@Suppress("UNCHECKED_CAST")
class PaipanFormLambda private constructor(
    private val kind: Int,
    private val valueState: MutableState<*>,
    private val dateState: MutableState<*>,
    private val flagState: MutableState<*>,
    private val selectedIndexState: MutableIntState,
    private val intStateF: MutableIntState,
    private val navigatorOrState: Any?,
    private val typeOrState: Any?,
    private val movingOrIntState: Any?,
    private val prefsOrCounter: Any?,
    private val formOrScope: Any?,
    private val contextOrRepository: Any?
) : Function0<Unit> {

    /**
     * Kind 0 constructor: intStateI lands in movingOrIntState, and valueState must hold a String
     * when the handler runs.
     */
    constructor(
        selectedIndexState: MutableIntState,
        intStateF: MutableIntState,
        intStateI: MutableIntState,
        valueState: MutableState<*>,
        dateState: MutableState<*>,
        flagState: MutableState<*>,
        stateG: MutableState<*>,
        stateH: MutableState<*>,
        repository: ShopRepository,
        scope: CoroutineScope,
        requestCounter: AtomicInteger
    ) : this(
        0,
        valueState,
        dateState,
        flagState,
        selectedIndexState,
        intStateF,
        stateG,
        stateH,
        intStateI,
        requestCounter,
        scope,
        repository
    )

    /**
     * Kind 1 constructor: birthDateState becomes valueState and must hold a Calendar, dateState
     * supplies the t_ and liu_ date fields, and type's ordinal must be 0 to 5 or invoke throws.
     */
    constructor(
        navigator: NavActions,
        type: DivinationSchool,
        moving: SnapshotStateMap<Int, Boolean>,
        prefs: SharedPreferences,
        birthDateState: MutableState<*>,
        form: SnapshotStateMap<String, String>,
        context: Context,
        dateState: MutableState<*>,
        flagState: MutableState<*>,
        selectedIndexState: MutableIntState,
        intStateF: MutableIntState
    ) : this(
        1,
        birthDateState,
        dateState,
        flagState,
        selectedIndexState,
        intStateF,
        navigator,
        type,
        moving,
        prefs,
        form,
        context
    )

    override fun invoke() {
        when (kind) {
            0 -> {
                val value = valueState.value as String
                // The !! throws if sortOptions has no entry for the selected index, and only the
                // pair's second element is forwarded as the sort value.
                val sort = sortOptions[selectedIndexState.intValue]!!.second
                // Arguments follow loadProducts' parameter order exactly, so any change to that
                // signature must be mirrored here.
                loadProducts(
                    prefsOrCounter as AtomicInteger,
                    formOrScope as CoroutineScope,
                    contextOrRepository as ShopRepository,
                    dateState,
                    flagState,
                    navigatorOrState as MutableState<*>,
                    typeOrState as MutableState<*>,
                    intStateF,
                    movingOrIntState as MutableIntState,
                    value,
                    sort,
                    1
                )
            }
            else -> {
                val form = formOrScope as SnapshotStateMap<String, String>
                val type = typeOrState as DivinationSchool
                val context = contextOrRepository as Context
                // buildList is inline, so each return inside its block leaves invoke entirely, and
                // no URL is built and no navigation happens when a check fails.
                val params = buildList<Pair<String, String>> {
                    // Every request starts with calendar and leap fixed to 0, followed by the
                    // unprefixed date fields taken from the Calendar in valueState.
                    add("calendar" to "0")
                    add("leap" to "0")
                    addAll(buildDateFields("", valueState.value as Calendar))
                    add("name" to getFieldOrEmpty(form, "name"))
                    add("sex" to getFieldOrEmpty(form, "sex"))
                    // Extra fields depend on the chart type
                    when (type.ordinal) {
                        // Ordinals 0 and 1 send only the common fields.
                        0, 1 -> {
                        }
                        2 -> {
                            add("event" to getFieldOrEmpty(form, "event"))
                            add("birth_year" to getFieldOrEmpty(form, "birth_year"))
                            add("difen" to getFieldOrEmpty(form, "difen"))
                            add("gui_mode" to getFieldOrEmpty(form, "gui_mode"))
                        }
                        3 -> {
                            add("event" to getFieldOrEmpty(form, "event"))
                            add("birth_year" to getFieldOrEmpty(form, "birth_year"))
                            add("qi_style" to getFieldOrEmpty(form, "qi_style"))
                            add("zhong_shen" to getFieldOrEmpty(form, "zhong_shen"))
                            // Any qi_style other than 1 to 5 adds nothing beyond event,
                            // birth_year, qi_style and zhong_shen.
                            when (getFieldOrEmpty(form, "qi_style")) {
                                "1", "5" -> {
                                    // Form keys yao0 to yao5 are sent under the indexed names
                                    // yao[0] to yao[5].
                                    for (i in 0 until 6) {
                                        add("yao[$i]" to getFieldOrEmpty(form, "yao$i"))
                                    }
                                    add("gua_add" to getFieldOrEmpty(form, "gua_add"))
                                }
                                "2" -> {
                                    add("gua_up" to getFieldOrEmpty(form, "gua_up"))
                                    add("gua_down" to getFieldOrEmpty(form, "gua_down"))
                                    val moving = movingOrIntState as SnapshotStateMap<Int, Boolean>
                                    // Only keys mapped to true are sent, in ascending order, each
                                    // under the repeated name moving[]; for example {4=true,
                                    // 1=true, 2=false} yields moving[]=1 then moving[]=4.
                                    moving.filter { it.value }.keys.sorted().forEach {
                                        add("moving[]" to it.toString())
                                    }
                                }
                                "3" -> {
                                    // A blank number shows a short toast and aborts the whole
                                    // handler.
                                    if (getFieldOrEmpty(form, "number").isBlank()) {
                                        Toast.makeText(context, "\u8bf7\u8f93\u5165\u8d77\u5366\u6570\u5b57", Toast.LENGTH_SHORT).show()
                                        return
                                    }
                                    add("number" to getFieldOrEmpty(form, "number"))
                                    // num_dong is optional and is left out entirely when blank,
                                    // rather than sent as an empty value.
                                    if (!getFieldOrEmpty(form, "num_dong").isBlank()) {
                                        add("num_dong" to getFieldOrEmpty(form, "num_dong"))
                                    }
                                }
                                "4" -> {
                                    // This style takes its date from the second date state with
                                    // the t_ prefix, not from the birth date.
                                    addAll(buildDateFields("t_", dateState.value as Calendar))
                                    add("date_gua_sel" to getFieldOrEmpty(form, "date_gua_sel"))
                                }
                            }
                        }
                        4 -> {
                            // jian_year must parse as an Int; anything else, including blank,
                            // shows a toast and aborts before navigation.
                            if (getFieldOrEmpty(form, "jian_year").toIntOrNull() == null) {
                                Toast.makeText(context, "\u8bf7\u8f93\u5165\u5efa\u9020\u5e74\u4efd", Toast.LENGTH_SHORT).show()
                                return
                            }
                            add("jian_year" to getFieldOrEmpty(form, "jian_year"))
                            add("zuo_shan" to getFieldOrEmpty(form, "zuo_shan"))
                            // Default degree derived from the zuo_shan index
                            val defaultDeg =
                                (((getFieldOrEmpty(form, "zuo_shan").toIntOrNull() ?: 1) * 15 + 345) % 360).toString()
                            // Worked values for the default: a zuo_shan of 1 or an unparsable
                            // value gives (15+345)%360 = 0, zuo_shan 3 gives 390%360 = 30, and
                            // zuo_shan 24 gives 705%360 = 345. A non-blank ztd_deg is sent as
                            // entered instead.
                            val deg = getFieldOrEmpty(form, "ztd_deg")
                            add("ztd_deg" to if (!deg.isBlank()) deg else defaultDeg)
                            // A blank ztd_min falls back to 0.
                            val min = getFieldOrEmpty(form, "ztd_min")
                            add("ztd_min" to if (!min.isBlank()) min else "0")
                            add("gua_bie" to getFieldOrEmpty(form, "gua_bie"))
                            add("men" to getFieldOrEmpty(form, "men"))
                            add("pan_shi" to getFieldOrEmpty(form, "pan_shi"))
                            add("liu_year" to getFieldOrEmpty(form, "liu_year"))
                            add("liu_month" to getFieldOrEmpty(form, "liu_month"))
                        }
                        // Besides adding params, this branch writes the current prov and city to
                        // preferences with apply, whether or not zty is 1 and even when they are
                        // empty.
                        5 -> {
                            add("zty" to getFieldOrEmpty(form, "zty"))
                            // prov and city are sent only when zty is exactly 1.
                            if (getFieldOrEmpty(form, "zty") == "1") {
                                add("prov" to getFieldOrEmpty(form, "prov"))
                                add("city" to getFieldOrEmpty(form, "city"))
                            }
                            add("pan_shi" to getFieldOrEmpty(form, "pan_shi"))
                            add("show_rishi" to getFieldOrEmpty(form, "show_rishi"))
                            // The liu_ date fields are added whenever pan_shi is not exactly 0,
                            // including when it is blank.
                            if (getFieldOrEmpty(form, "pan_shi") != "0") {
                                addAll(buildDateFields("liu_", dateState.value as Calendar))
                            }
                            (prefsOrCounter as SharedPreferences).edit()
                                .putString("prov", getFieldOrEmpty(form, "prov"))
                                .putString("city", getFieldOrEmpty(form, "city"))
                                .apply()
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // These states are read only after params are complete, so an early return skips
                // them along with encoding and navigation.
                val showFull = flagState.value as Boolean
                val index = selectedIndexState.intValue
                val query = ParamsCodec.encode(params)
                // The URL combines the selected index, intStateF's value, the encoded query and
                // the showFull flag, and the route also carries the school's title.
                val url = PaipanUrls.build(index, intStateF.intValue, query, showFull)
                (navigatorOrState as NavActions).navigate(Route.PaipanResult(type.title, url))
            }
        }
    }
}
