package com.gartevio.guoxue.data

/**
 * Forwards to the class API.
 */
internal suspend fun publicDetail(id: Int) =
    ClassRepo.api.publicDetail(id)
