/*
 * Sizes the node to exactly the minimum width and height of its constraints, and never measures or
 * places its children, so the size comes only from the modifiers ahead of it; one shared instance
 * is exposed.
 */
package app.painter

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class FixedSizeMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Loose constraints with zero minimums give a 0×0 node, while minimums of 100×40 give a
        // 100×40 node.
        val placeable = constraints.minWidth
        val height = constraints.minHeight
        return layout(placeable, height, emptyMap()) {}
    }

    companion object {
        val instance = FixedSizeMeasurePolicy()
    }
}
