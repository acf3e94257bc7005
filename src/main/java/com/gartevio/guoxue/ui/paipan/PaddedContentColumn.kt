/*
 * Lays out caller content in a full-size, vertically scrolling column with scaled padding and a
 * fixed scaled gap between children. The constructor takes content as a ComposableLambda and
 * treats it as a ColumnScope lambda; invoke builds the modifier chain, emits the column node, then
 * runs content inside it with ColumnScopeInstance as receiver.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import com.gartevio.guoxue.ui.theme.DensityScale

class PaddedContentColumn(
    private val density: DensityScale,
    content: ComposableLambda
) : Function2<Composer, Int, Unit> {
    /**
     * Unchecked cast: a content lambda of another shape is not caught here but fails when invoked.
     */
    @Suppress("UNCHECKED_CAST")
    private val content = content as Function3<ColumnScope, Composer, Int, Unit>

    override fun invoke(composer: Composer, changed: Int) {
        // Skips when bit 2 is set and bit 1 clear, meaning no change was reported and the composer
        // allows skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Scroll position starts at 0 and is remembered across recompositions of this call site.
        val scrolled = Modifier.fillMaxSize().verticalScroll(rememberScrollState(0, composer, 0, 1))
        val start = density.scalePx(14)
        val end = density.scalePx(14)
        // Padding comes after verticalScroll, so the 14 / 13 / 14 / 24 insets (start, top, end,
        // bottom, all scaled) sit inside the scrolled content and move with it.
        val modifier = scrolled.padding(start, density.scalePx(13), end, density.scalePx(24))
        val spacing = Arrangement.spacedBy(density.scalePx(12))

        // Column(verticalArrangement = spacing, horizontalAlignment = Alignment.Start) layout node
        val measurePolicy = columnMeasurePolicy(spacing, Alignment.Start, composer, 0)
        val compositeKeyHash = composer.compositeKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(modifier)
        val factory = ComposeUiNode.Constructor
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
        // content runs between node setup and endNode, so every child it emits becomes a child of
        // this column.
        content.invoke(ColumnScopeInstance, composer, 6)
        composer.endNode()
    }
}
