package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/**
 * Measures the first child freely and limits every following child to the first child's height.
 */
internal object FirstChildMaxHeightPolicy : MeasurePolicy {

    /**
     * Measurement order matters: maxHeight must be known before any later child is measured, so
     * the first child is measured alone first.
     */
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val placeables = ArrayList<Placeable>(measurables.size)
        // With no children the height stays 0 and the layout takes the full maxWidth when bounded.
        var maxHeight = 0
        var first = true

        for (measurable in measurables) {
            val placeable = if (first) {
                measurable.measure(constraints).also {
                    maxHeight = it.height
                    first = false
                }
            } else {
                // Only the maximum height is capped; a later child whose minHeight exceeds the
                // first child's height makes copy throw.
                measurable.measure(constraints.copy(maxHeight = maxHeight))
            }
            placeables.add(placeable)
        }

        // The width is maxWidth, whatever the children measure; if constraints have no width
        // limit it is the widest child instead.
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth
        else (placeables.maxOfOrNull { it.width } ?: 0).coerceAtLeast(constraints.minWidth)
        return layout(width, maxHeight) {
            placeables.forEach { it.placeRelative(0, 0) }
        }
    }
}
