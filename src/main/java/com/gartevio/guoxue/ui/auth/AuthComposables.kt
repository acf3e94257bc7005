/*
 * Provides two shared composable lambdas for the auth screens: a fixed "+86" prefix followed by a
 * divider, and a fixed code label. Callers can pass either one into any slot that takes a
 * composable () -> Unit.
 */
package com.gartevio.guoxue.ui.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.AppColors

object AuthComposables {

    // "+86" prefix followed by a thin vertical divider
    val CountryCodePrefix: @Composable () -> Unit = @Composable {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = "+86", color = MaterialTheme.colorScheme.onSurface)
            // The 1 × 18 dp box filled with the border color draws the divider line, and the 10 dp
            // horizontal padding separates it from the prefix and from what follows.
            Box(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .width(1.dp)
                    .height(18.dp)
                    .background(AppColors.Border),
            )
        }
    }

    val CodeLabel: @Composable () -> Unit = @Composable {
        Text(text = "验证码")
    }
}
