/*
 * Chooses what the result area shows from the loading flag, the error text and the tab index. The
 * loading or error message appears only while c is null. Once c is present, tabs 0, 1 and 2 show
 * the bazi section, the chart section and the paipan content, and any other tab value shows the
 * notes section. The tab and liunian states are both read here and handed to child callbacks,
 * while sanGong and school only affect tab 2.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.shop.ShopToastAction
import com.gartevio.guoxue.shop.ShowToastAction
import com.gartevio.guoxue.ui.discover.NavActionRunnable
import com.gartevio.guoxue.ui.nav.NavActions
import painter.PixelCopyContinuation

class ResultTabContent(
    private val c: BaziContent?,
    private val params: BaziParams,
    private val nav: NavActions,
    private val ctx: Context,
    private val tab: MutableIntState,
    private val liunian: MutableIntState,
    private val loading: MutableState<Boolean>,
    private val errorText: MutableState<String?>,
    private val sanGong: MutableState<Boolean>,
    private val school: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        // Loading is checked before the error, so while c is null a set loading flag hides any
        // error text. Once c is non-null, neither message appears.
        if (loading.value && c == null) {
            CenteredText("排盘中…")
        } else if (errorText.value != null && c == null) {
            // The non-null assertion relies on the null check in the condition just above.
            CenteredText(errorText.value!!)
        } else if (c != null) {
            when (tab.intValue) {
                0 -> {
                    // The section receives a copy of params with liunian replaced by the current
                    // liunian state, so the params field itself stays unchanged.
                    renderBaziSection(
                        c,
                        params.copy(liunian = liunian.intValue)
                    )
                }

                1 -> {
                    // The navigation and toast callbacks are remembered with nav and ctx as keys,
                    // so new instances are made only when those objects change.
                    ChartSection(
                        c,
                        c.isMale,
                        params.isHourUnknown,
                        remember(nav) { NavActionRunnable(nav, 9) },
                        remember(ctx) { ShopToastAction(ctx, 1) }
                    )
                }

                2 -> {
                    // Recreates the content whenever the San Gong setting changes
                    key(sanGong.value) {
                        // The current liunian value is passed next to a callback that holds the
                        // liunian state itself. remember(liunian) is keyed on the state object,
                        // not on its value, so a value change alone does not rebuild the callback.
                        PaipanContent(
                            c,
                            c.isMale,
                            school.value,
                            params.isHourUnknown,
                            remember(tab) { IntStateAction(1, tab) },
                            remember(ctx) { ShowToastAction(ctx, 1) },
                            remember(liunian) { PixelCopyContinuation(4, liunian) },
                            liunian.intValue
                        )
                    }
                }

                else -> {
                    // Any tab value outside 0 to 2, including a negative one, falls through to
                    // this section.
                    BaziNotesSection(c = c, params = params)
                }
            }
        }
    }
}
