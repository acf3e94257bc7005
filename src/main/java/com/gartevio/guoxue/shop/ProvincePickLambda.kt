/*
 * A click handler with three modes, picked by constructor. Mode 0 sets a dialog flag to false and
 * launches ConfirmActionCoroutine for one item, and mode 1 delegates to loadOrders. Mode 2 runs
 * after a province is chosen: it picks the city to preselect, then either confirms at once through
 * the callback or sets a page state to 1. Slots are typed Any? and cast back in invoke according
 * to kind.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.gartevio.guoxue.data.RegionData
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class ProvincePickLambda private constructor(
    private val kind: Int,
    private val scopeOrOldProvince: Any?,
    private val provinceState: MutableState<*>,
    private val repoOrOldCity: Any?,
    private val itemOrListOrCallback: Any?,
    private val contextOrListOrCityState: Any?,
    private val navOrStateOrPage: Any?
) : Function0<Unit> {

    /**
     * Kind 0: dialogState is stored in provinceState and set to false before the coroutine is
     * launched.
     */
    constructor(
        scope: CoroutineScope,
        dialogState: MutableState<Boolean>,
        repo: MallRepository,
        item: MallItem,
        context: Context,
        navActions: NavActions
    ) : this(0, scope, dialogState, repo, item, context, navActions)

    /**
     * Kind 1: stateC goes into provinceState, and the lists and states are passed to loadOrders in
     * this order.
     */
    constructor(
        scope: CoroutineScope,
        repo: MallRepository,
        listE: SnapshotStateList<*>,
        listF: SnapshotStateList<*>,
        stateC: MutableState<*>,
        stateG: MutableState<*>
    ) : this(1, scope, stateC, repo, listE, listF, stateG)

    /**
     * Kind 2: oldProvince and oldCity are the values from before this pick, and they decide
     * whether the previous city is kept.
     */
    constructor(
        oldProvince: String,
        oldCity: String,
        onConfirm: (String, String) -> Unit,
        provinceState: MutableState<String>,
        cityState: MutableState<String>,
        pageState: MutableIntState
    ) : this(2, oldProvince, provinceState, oldCity, onConfirm, cityState, pageState)

    override fun invoke() {
        when (kind) {
            0 -> {
                (provinceState as MutableState<Boolean>).value = false
                (scopeOrOldProvince as CoroutineScope).launch(
                    block = ConfirmActionCoroutine(
                        repoOrOldCity as MallRepository,
                        itemOrListOrCallback as MallItem,
                        contextOrListOrCityState as Context,
                        navOrStateOrPage as NavActions
                    )
                )
            }
            1 -> {
                loadOrders(
                    scopeOrOldProvince as CoroutineScope,
                    repoOrOldCity as MallRepository,
                    itemOrListOrCallback as SnapshotStateList<*>,
                    contextOrListOrCityState as SnapshotStateList<*>,
                    provinceState,
                    navOrStateOrPage as MutableState<*>
                )
            }
            else -> {
                val province = provinceState as MutableState<String>
                val value = province.value
                val cities = RegionData.getCities()
                val list = cities[province.value]
                // The default city is the first one listed for the province; first throws if that
                // list exists but is empty.
                var value2 = if (list != null) list.first() else null
                val oldProvince = scopeOrOldProvince as String
                val oldCity = repoOrOldCity as String
                // Priority: the special placeholder province forces the same placeholder as the
                // city. Otherwise, picking the old province again keeps a non-empty oldCity.
                // Otherwise the first listed city is used, or an empty string when the province
                // has no list.
                if (value == "\u672a\u77e5\u5730\u533a") {
                    value2 = "\u672a\u77e5\u5730\u533a"
                } else if (value == oldProvince && oldCity.length > 0) {
                    value2 = oldCity
                } else if (value2 == null) {
                    value2 = ""
                }
                val cityState = contextOrListOrCityState as MutableState<String>
                cityState.value = value2
                // The placeholder province is confirmed immediately through the callback with both
                // values, and any other province sets the page state to 1.
                if (province.value == "\u672a\u77e5\u5730\u533a") {
                    (itemOrListOrCallback as (String, String) -> Unit)(province.value, cityState.value)
                } else {
                    (navOrStateOrPage as MutableIntState).intValue = 1
                }
            }
        }
    }
}
