/*
 * Binds a target type and id, then calls toggleFav with them.
 */
package com.gartevio.guoxue.data

class FavToggleAction internal constructor(
    private val targetType: String,
    private val targetId:   Int,
) {
    suspend operator fun invoke() = SafeApiCaller.api.toggleFav(targetType, targetId)
}
