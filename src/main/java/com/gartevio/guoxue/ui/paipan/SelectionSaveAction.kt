/*
 * Applies a chosen province and city to two UI states and hides the picker. Only mode 0 also
 * writes both values to BaziPrefs, so in any other mode the choice lives only in state.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziPrefs

/** Stores a picked province and city and closes the picker; mode 0 also persists them. */
class SelectionSaveAction(
    private val province: MutableState<String>,
    private val city: MutableState<String>,
    private val showPicker: MutableState<Boolean>,
    private val mode: Int,
) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        val prov = p1
        val cit = p2
        when (mode) {
            0 -> {
                province.value = prov
                city.value = cit
                // Saving happens after the states are updated and before the picker closes.
                BaziPrefs.setProvince(prov)
                BaziPrefs.setCity(cit)
                showPicker.value = false
            }
            else -> {
                province.value = prov
                city.value = cit
                showPicker.value = false
            }
        }
    }
}
