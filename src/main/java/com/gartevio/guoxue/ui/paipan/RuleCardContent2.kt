package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlin.jvm.functions.Function3

/** Rule card body: one setting row per item, separated by thin lines. */
class RuleCardContent2(
    private val items: List<OrderOptions.PaipanRuleItem>,
    private val theme: DensityScale,
    private val read: (String) -> Boolean,
    private val write: (String, Boolean) -> Unit,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        val composer = p2
        val changed = p3
        // The rows are redrawn unless the changed bits 0x11 read 16 and the composer is skipping.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A divider goes only between rows: none before the first, none after the last, and
            // none at all when items is empty.
            items.forEachIndexed { index, item ->
            if (index > 0) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(theme.scalePx(1))
                        .background(PaipanColors.LineWeak, RectangleShape),
                )
            }
            // The row shows what read returns for item.key, and a toggle passes the new value to
            // write under that same key.
            SettingItem(
                item = item,
                checked = read(item.key),
                onCheckedChange = { value -> write(item.key, value) },
                composer = composer,
                changed = 0,
            )
        }
        }
        return Unit
    }
}
