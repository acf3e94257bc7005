/*
 * Loads the shop home data into Compose state and ShopSession.homeData, keeping earlier data on
 * screen when a refresh fails.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

class ShopHomeScreenLoadCoroutine(
    private val repo: ShopRepository,
    private val errorState: MutableState<Boolean>,
    private val dataState: MutableState<ShopHomeData?>,
    private val loadingState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        errorState.value = false
        // The spinner shows only on a first load, when no data exists yet.
        if (dataState.value == null) loadingState.value = true
        val r = repo.call { ShopHomeCoroutine(repo)() }
        if (r.isSuccess) {
            dataState.value = r.data
            ShopSession.homeData = r.data
        } else if (dataState.value == null) {
            errorState.value = true
        }
        loadingState.value = false
    }
}
