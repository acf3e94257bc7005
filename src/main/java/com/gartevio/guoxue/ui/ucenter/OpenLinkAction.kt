/*
 * Opens an app's url in whichever activity handles view intents.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.gartevio.guoxue.data.AppRecommendItem

internal fun OpenLinkAction(context: Context, app: AppRecommendItem) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app.url)))
    } catch (e: Exception) {
        Toast.makeText(context, "无法打开链接", Toast.LENGTH_SHORT).show()
    }
}
