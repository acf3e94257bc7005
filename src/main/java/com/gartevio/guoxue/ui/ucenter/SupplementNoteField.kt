/*
 * Shows a fixed label for an optional note, with size 12 scaled through density.scaleSp.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
private fun SupplementNoteField(density: DensityScale) {
    Text("补充说明(选填)", fontSize = density.scaleSp(12))
}
