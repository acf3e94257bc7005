/*
 * Lists the rule items as setting rows whose checked state comes from read and whose toggles go to
 * write, both keyed by item.key. The caller owns the storage, and this code only routes keys and
 * values.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.gartevio.guoxue.ui.theme.DensityScale

/** Rule card body: one setting row per item, separated by thin lines. */
@Composable
fun SwitchGroup(
    items: List<OrderOptions.PaipanRuleItem>,
    theme: DensityScale,
    read: (String) -> Boolean,
    write: (String, Boolean) -> Unit,
) {
    run {
        run {
            items.forEachIndexed { index, item ->
            if (index > 0) {
                // The divider is drawn before every item except the first, so n items get n - 1
                // lines of 1 scaled px.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(theme.scalePx(1))
                        .background(PaipanColors.LineWeak, RectangleShape),
                )
            }
            SettingItem(
                item = item,
                checked = read(item.key),
                onToggle = { value -> write(item.key, value) },
            )
        }
        }
    }
}
