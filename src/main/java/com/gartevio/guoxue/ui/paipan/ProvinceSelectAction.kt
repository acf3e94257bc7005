package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.RegionData

/** 省份选择: sets the province and makes its first listed city the current city; keeps the current city when none is listed. */
internal class ProvinceSelectAction(private val prov: String, private val province: MutableState<String>, private val city: MutableState<String>) : () -> Unit {
    /**
     * If the province has no listed city or an empty list, the city keeps its previous value.
     */
    override fun invoke() { province.value = prov; city.value = RegionData.cities[prov]?.firstOrNull() ?: city.value }
}
