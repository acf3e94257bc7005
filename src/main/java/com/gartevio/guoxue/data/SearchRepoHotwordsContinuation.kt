package com.gartevio.guoxue.data

/**
 * Takes no arguments or paging; the whole list comes from one call.
 */
suspend fun SearchRepo.hotwords(): BaziResp<List<HotKeyword>> =
    safeCall { api.getHotwords() }
