/*
 * Shows one fetched app as an AppCard with enabled false and onOpen set, so the card ends in a
 * download button that opens the app's link via OpenLinkAction.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.AppRecommendItem
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
internal fun LazyItemScope.AppItemContent(
    app: AppRecommendItem,
    theme: DensityScale,
    context: Context,
) {
    // This letter shows only when the icon is blank: it is the name's first character, or empty if
    // the name is empty.
    val title = app.name.take(1)
    AppCard(
        theme = theme, title = title, color = AppColors.Gold,
        sub = if (app.icon.isBlank()) null else app.icon,
        name = app.name, desc = "", enabled = false,
        onOpen = { OpenLinkAction(context, app) }
    )
}
