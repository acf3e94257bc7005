package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/** This build's version name, as shown in the settings and the About page ("" when unknown). */
@Composable
fun appVersionName(): String {
    val ctx = LocalContext.current
    return remember { runCatching { ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName }.getOrNull() ?: "" }
}
