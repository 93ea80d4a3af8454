package nl.garnolin.mcdpg.amalia.common.compose.skeleton

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

/**
 * Overlays the receiving layout with a skeleton animation and clears its semantics.
 *
 * @param shape The shape of the placeholder
 * @param backgroundColor The background color of the placeholder
 * @param highlightColor The highlight color of the placeholder
 * @param isVisible When true, this modifier will be applied.
 * @param conditionalModification Conditional modification to the placeholder composable if needed
 */
public fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(5.dp),
    backgroundColor: Color,
    highlightColor: Color,
    isVisible: Boolean,
    conditionalModification: (Modifier.() -> Modifier?)? = null,
): Modifier = run {
    // When hidden the receiver is returned untouched, so no placeholder or semantics change is
    // applied and children stay accessible.
    if (isVisible) {
        var modifier = placeholder(
            visible = isVisible,
            color = backgroundColor,
            shape = shape,
            highlight = PlaceholderHighlight.shimmer(
                highlightColor = highlightColor,
            ),
        )
        conditionalModification?.let {
            // A null result from the callback keeps the plain placeholder modifier instead of
            // dropping it.
            modifier = modifier.it() ?: modifier
        }
        // Semantics are cleared last so the skeleton's children are not announced by accessibility
        // services while loading.
        modifier.clearAndSetSemantics { }
    } else {
        this
    }
}
