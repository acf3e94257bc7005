/*
 * Fills a wheel column's LazyColumn with one item per option. The content type and body come from
 * the wheel lambdas, and the selection and expanded flag are handed over as State objects rather
 * than read values.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontFamily
import com.gartevio.guoxue.ui.theme.DensityScale

/** 滚轮列的 LazyColumn 内容：每个选项生成一个条目。 */
class LazyListBuilder(
    private val model: BaziWheelColumn,
    private val padding: Float,
    private val theme: DensityScale,
    private val selectedState: State<Int>,
    private val expandedState: State<Boolean>,
    private val textStyle: FontFamily,
) : Function1<Any?, Unit> {
    override fun invoke(kB64Render: Any?) {
        val it = kB64Render as LazyListScope
        // The count and both lambdas use model.options, so the item count and the lists the
        // lambdas index always match.
        it.items(
            model.options.size,
            contentType = WheelItemKeyLambda(model.options),
            itemContent = WheelItemContentLambda(model.options, padding, theme, selectedState, expandedState, textStyle),
        )
    }
}
