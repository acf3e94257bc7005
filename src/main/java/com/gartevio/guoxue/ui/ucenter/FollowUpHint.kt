/*
 * Shows a fixed 13sp hint text for follow-up or supplementary questions.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
private fun FollowUpHint() {
    Text("追问 / 补充说明…",fontSize = 13.sp)
}
