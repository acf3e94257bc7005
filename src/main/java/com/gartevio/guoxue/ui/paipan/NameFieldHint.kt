/*
 * Wraps a text field in a box aligned to the centre end and shows a placeholder hint behind it
 * while name is empty. The caller passes the field as inner; this class emits the box node,
 * conditionally emits the hint Text, then invokes inner as the next child before closing the node.
 * The hint reads name.value during composition, so its visibility follows that state.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily

class NameFieldHint(
    private val density: DensityScale,
    private val name: MutableState<String>
) : Function3<(Composer, Int) -> Unit, Composer, Int, Unit> {
    override fun invoke(inner: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
        var changed2 = changed
        if ((changed and 6) == 0) {
            // inner is compared by instance, so a new lambda object counts as changed even if it
            // behaves the same.
            changed2 = changed2 or if (composer.changedInstance(inner)) 4 else 2
        }
        // Skips when bits 2 and 16 are set and bit 1 clear, e.g. changed = 16 with the same inner
        // gives 16 or 2 = 18.
        if ((changed2 and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // Box(contentAlignment = Alignment.CenterEnd) wrapping the inner text field
        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterEnd, false)
        val compositeKeyHash = composer.compositeKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(Modifier)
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

        // The group wraps the conditional hint so that it appearing or disappearing keeps the
        // later slots of inner in place.
        composer.startReplaceableGroup(-1119729718)
        // Only an empty string shows the hint; a name made of spaces hides it.
        if (name.value.length == 0) {
            val fontFamily = GxSansFamily
            val fontSize = density.scaleSp(14.5f)
            Text(
                "请输入姓名",
                null,
                AppColors.TextWeak,
                fontSize,
                null,
                null,
                fontFamily,
                TextUnit.Unspecified,
                null,
                null,
                TextUnit.Unspecified,
                TextOverflow.Clip, false, 0, 0, null, null, composer, 6, 0, 130994
            )
        }
        composer.endReplaceableGroup()
        // Called after the hint, so the field is the later child of the box and is drawn over it;
        // only inner's own bits (changed2 and 0xe) are passed on.
        inner(composer, changed2 and 0xe)
        composer.endNode()
    }
}
