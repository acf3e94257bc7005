/*
 * Hosts the Compose UI under GxTheme and connects picture-in-picture events to PipController. Mode
 * changes are reported to it, and when the user leaves the app it decides whether PiP should start
 * automatically.
 */
package com.gartevio.guoxue

import android.app.PictureInPictureParams
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import com.gartevio.guoxue.ui.player.PipController
import com.gartevio.guoxue.ui.player.orientationFor
import com.gartevio.guoxue.ui.theme.GxTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // orientationFor maps the current configuration to a requested orientation before any
        // content is composed.
        requestedOrientation = orientationFor(resources.configuration)
        setContent {
            GxTheme(false) {
                Surface(color = MaterialTheme.colorScheme.background) { AppRoot() }
            }
        }
    }

    // 画中画状态变化 → 同步给 PipController
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        PipController.setPipActive(isInPictureInPictureMode)
    }

    // 切后台（Home 键等）→ 已在画中画中则跳过；否则由 PipController 判定是否自动进画中画，进入失败直接忽略
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // When already in PiP, no second enter request is made. The device's PiP feature flag is
        // passed to PipController, which returns the decision.
        if (isInPictureInPictureMode) return
        val canEnter = PipController.isAutoEnterAllowed(
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE),
        )
        if (canEnter) {
            // Any exception thrown by enterPictureInPictureMode is swallowed, so a refused entry
            // leaves the activity running normally.
            runCatching {
                enterPictureInPictureMode(PictureInPictureParams.Builder().build())
            }
        }
    }
}
