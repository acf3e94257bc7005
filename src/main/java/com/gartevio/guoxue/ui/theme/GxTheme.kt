/*
 * Wraps content in MaterialTheme with one fixed light color scheme built from AppColors and with
 * GxTypography. It also makes GxSansFamily the default font for any text that reads
 * LocalTextStyle.
 */
package com.gartevio.guoxue.ui.theme

import android.content.res.Configuration
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Only these roles are set. Every other color role keeps the default that lightColorScheme
 * supplies.
 */
private val GxLightColorScheme = lightColorScheme(
    primary = AppColors.Primary,
    onPrimary = AppColors.Background,
    secondary = AppColors.Teal,
    onSecondary = AppColors.Background,
    tertiary = AppColors.Gold,
    background = AppColors.Background,
    onBackground = AppColors.Ink,
    surface = AppColors.Surface,
    onSurface = AppColors.Ink,
    outline = AppColors.Border,
)

@Composable
fun GxTheme(
    darkTheme: Boolean = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
        Configuration.UI_MODE_NIGHT_YES,
    content: @Composable () -> Unit,
) {
    // The provider sits inside MaterialTheme's content. The copy replaces only fontFamily, so the
    // size, weight and other attributes of the current LocalTextStyle carry through to content.
    MaterialTheme(
        colorScheme = GxLightColorScheme,
        typography = GxTypography,
        content = {
            // 默认正文字体为 Noto Sans SC
            CompositionLocalProvider(
                LocalTextStyle provides LocalTextStyle.current.copy(fontFamily = GxSansFamily),
            ) { content() }
        },
    )
}
