/*
 * Shows a circular progress spinner in the primary app color, centered in a full-width row 40 dp
 * tall.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.AppColors

@Composable
internal fun HomeItemLambda() {
    // The fixed height keeps the row from collapsing or stretching around the spinner, whatever
    // space its parent offers.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = AppColors.Primary)
    }
}
