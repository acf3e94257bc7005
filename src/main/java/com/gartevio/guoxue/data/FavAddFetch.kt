package com.gartevio.guoxue.data

internal suspend fun favAddFetch(courseSetId: Int): DataEnvelope<Boolean> {
    // Hands back the raw envelope; its Boolean is not inspected here.
    return FavRepo.api.add(courseSetId)
}
