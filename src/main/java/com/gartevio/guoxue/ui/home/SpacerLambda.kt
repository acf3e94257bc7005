/*
 * Emits an empty spacer 24 dp tall that sets no width, used as a vertical gap.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun SpacerLambda() {
    Spacer(Modifier.height(24.dp))
}
