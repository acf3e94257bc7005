/*
 * Holds composable lambdas that each render one fixed exchange text, for passing as slot content.
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.runtime.Composable

object BuyScreenComposables {
    val titleLambda: @Composable () -> Unit = { ExchangeCouponTitle() }
    val codeHintLambda: @Composable () -> Unit = { ExchangeCodeHint() }
    val successToastLambda: @Composable () -> Unit = { ExchangeSuccessToast() }
}
