package com.gartevio.guoxue.data

/**
 * The data type is nullable, so a successful reply may still carry no version.
 */
suspend fun SearchRepo.appVersion(): BaziResp<AppVersion?> =
    safeCall { api.getAppVersion() }
