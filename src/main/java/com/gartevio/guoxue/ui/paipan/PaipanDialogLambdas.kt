/*
 * Holds two fixed dialog texts as composable lambdas, created once inside an object.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object PaipanDialogLambdas {
    val gotItButton: @Composable RowScope.() -> Unit = { Text("知道了") }
    val keepOneItem: @Composable () -> Unit = { Text("至少保留一项") }
}
