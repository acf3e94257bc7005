/*
 * Callback that stores a chosen province and city under the "prov" and "city" keys, replacing
 * earlier values, then sets dirtyState to false.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState

class ProvCityUpdater(
    private val locationMap: MutableMap<String, String>,
    private val dirtyState: MutableState<Boolean>,
) : (String, String) -> Unit {
    override fun invoke(p: String, c: String) {
        locationMap.put("prov",p)
        locationMap.put("city",c)
        dirtyState.value=false
    }
}
