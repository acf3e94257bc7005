/*
 * Shows the bookshelf toggle for a book. When favedState is true it reads "已入书架" in the weak text
 * color, and when false "收入书架" in the primary color. A tap runs ValueSetterLambda with the same
 * state object, so whatever it writes to favedState recomposes this label.
 */
package com.gartevio.guoxue.ui.book

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope

internal class FavoriteButtonContent(
    private val density: DensityScale,
    private val nav: NavActions,
    private val scope: CoroutineScope,
    private val id: Int,
    private val ctx: Context,
    private val favedState: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val label = if (favedState.value) "已入书架" else "收入书架"
        val color = if (favedState.value) AppColors.TextWeak else AppColors.Primary
        Text(
            label,
            color = color,
            fontSize = density.scaleSp(12.5),
            modifier = Modifier.clickable(onClick = ValueSetterLambda(nav, scope, id, ctx, favedState))
        )
    }
}
