package com.gartevio.guoxue.data

/**
 * Forwards to the class API; the untyped result must be cast by the caller.
 */
internal suspend fun publicDetail(id: Int): Any? =
    ClassRepo.getApi().publicDetail(id)
