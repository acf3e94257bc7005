/*
 * A callback that applies a loaded chart and its optional extra data to the panel's states, then
 * clears loading.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziAiExtra
import com.gartevio.guoxue.data.BaziBirthValue

internal class PanelStateUpdater(
    val chartState: MutableState<BaziBirthValue?>,
    val nameState: MutableState<String>,
    val indexState: MutableIntState,
    val placeState: MutableState<String>,
    val noteState: MutableState<String>,
    val loadingState: MutableState<Boolean>,
) : (BaziBirthValue, BaziAiExtra?) -> Unit {
    override fun invoke(v: BaziBirthValue, f: BaziAiExtra?) {
        chartState.value = v
        // A blank or missing name, province or city leaves the current value; sex is copied
        // whenever present, and city goes into noteState.
        f?.name?.takeIf { it.isNotBlank() }?.let { nameState.value = it }
        f?.sex?.let { indexState.intValue = it.toInt() }
        f?.province?.takeIf { it.isNotBlank() }?.let { placeState.value = it }
        f?.city?.takeIf { it.isNotBlank() }?.let { noteState.value = it }
        loadingState.value = false
    }
}
