/*
 * Exposes the two lazy-item lambdas as object properties: lambda1 is the spinner and lambda2 is
 * the empty-message row.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object AppRecommendSingletons {
    val lambda1: @Composable LazyItemScope.() -> Unit = AppRecommendItemLambda
    val lambda2: @Composable LazyItemScope.() -> Unit = AppRecommendEmptyLambda
}
