package com.gartevio.guoxue

import android.content.Context
import com.gartevio.guoxue.net.NetworkConfig

/**
 * App-scope one-shot initializer run from [AppRoot]: initializes [NetworkConfig] with the
 * application context.
 */
internal class AppInitEffect(private val appCtx: Context) {
    suspend operator fun invoke() {
        // Suspends until initialize returns, so it must be called from a coroutine.
        NetworkConfig.initialize(appCtx)
    }
}
