/*
 * Renders one selectable number cell of a lazy list: the Int at index in items is compared with
 * huoNumber to pick selected or plain styling. The result is a centred box with a rounded
 * background, a border, a click handler and a text label, all sized through density. Composition
 * is driven by direct Composer calls in a fixed order: skip check, outer group, remembered
 * handler, node create or reuse, node property updates, child Text, then endNode and the group
 * close.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily

class HuoNumberSheetItem(
    private val items: List<Int>,
    private val density: DensityScale,
    private val line: Long,
    private val huoNumber: MutableIntState,
    private val showHuoSheet: MutableState<Boolean>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(lazyItem: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // A parameter adds its own bits only when the caller left them unset: for lazyItem 4 means
        // changed and 2 unchanged; for index 32 and 16 play the same roles.
        if ((changed and 6) == 0) {
            dirty = dirty or if (composer.changed(lazyItem)) 4 else 2
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skipping needs bits 2, 16 and 128 set and bit 1 clear; for example changed = 128 with
        // lazyItem and index unchanged gives dirty = 128 or 2 or 16 = 146. The return comes before
        // any group is opened, so nothing has to be closed.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Throws IndexOutOfBoundsException when index is not below items.size.
        val intValue = items[index]
        // Closed by the last call in invoke, after endNode, so every path past the skip check must
        // reach that close.
        composer.startReplaceableGroup(2135906195)
        val selected = intValue == huoNumber.intValue
        val sized = Modifier.height(density.scalePx(30))
        val bg: Color = if (selected) AppColors.Primary else Color.Transparent
        val withBackground = sized.background(bg, RoundedCornerShape(density.scalePx(7)))
        // line is read as a packed Color value; unselected cells use it for the border over a
        // transparent fill, while selected cells fill and outline with Primary.
        val border: Color = if (selected) AppColors.Primary else Color(line.toULong())
        val bordered = withBackground.border(1.dp, border, RoundedCornerShape(density.scalePx(7)))

        // Remembered click handler, recreated only when the number changes
        composer.startReplaceableGroup(346007249)
        // The handler is rebuilt when intValue differs from the last composition or nothing is
        // stored yet (Composer.Empty), so each cell's handler holds its own number.
        val changed2 = composer.changed(intValue)
        var rememberedValue = composer.rememberedValue()
        if (changed2 || rememberedValue === Composer.Empty) {
            rememberedValue = HuoNumberSelectAction(intValue, huoNumber, showHuoSheet)
            composer.updateRememberedValue(rememberedValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = rememberedValue as () -> Unit
        composer.endReplaceableGroup()
        val clickableModifier = bordered.clickable(onClick = onClick)

        // Box(contentAlignment = Alignment.Center) layout node
        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        val compositeKeyHash = composer.compositeKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(clickableModifier)
        val factory = ComposeUiNode.Constructor
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        // A node is created only on first insertion and reused on recomposition; either way
        // endNode must follow the children.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is kept in the slot table and applied to the node only on insertion or when
        // it differs from the stored one.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

        // The label is the number in decimal, drawn white when selected and in Ink otherwise.
        val label = intValue.toString()
        val fontFamily = GxSansFamily
        val fontSize = density.scaleSp(13)
        val cls = if (selected) Color.White else AppColors.Ink
        Text(
            label,
            null,
            cls,
            fontSize,
            null,
            null,
            fontFamily,
            TextUnit.Unspecified,
            null,
            null,
            TextUnit.Unspecified,
            TextOverflow.Clip, false, 0, 0, null, null, composer, 0, 0, 130994
        )
        composer.endNode()
        composer.endReplaceableGroup()
    }
}
