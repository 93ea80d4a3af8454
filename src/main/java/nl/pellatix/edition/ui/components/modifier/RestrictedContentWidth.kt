package nl.pellatix.edition.ui.components.modifier

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

/**
 * With padding the width caps at maxContentWidth and margins go inside; without it the cap is
 * maxContentWidth plus 32dp so the caller's own margins still fit.
 */
fun Modifier.restrictedContentWidth(
    includePadding: Boolean = true,
    maxContentWidth: Int = 600,
) = if (includePadding) {
    paddedRestrictedContentWidth(maxContentWidth)
} else {
    restrictedContentWidth(maxContentWidth)
}

// Limits the width to maxContentWidth plus 32dp of room for the side margins, filling the
// available width up to that limit.
private fun Modifier.restrictedContentWidth(
    maxContentWidth: Int,
) = then(
    Modifier
        .widthIn(max = maxContentWidth.dp + 32.dp)
        .fillMaxWidth(),
)

// Limits the width to maxContentWidth, fills the available width up to that limit and
// applies the screen element horizontal padding inside it.
private fun Modifier.paddedRestrictedContentWidth(
    maxContentWidth: Int,
) = composed {
    // composed is needed because the padding reads the screen width from the current
    // configuration.
    then(
        Modifier
            .widthIn(max = maxContentWidth.dp)
            .fillMaxWidth()
            .padding(screenElementHorizontalPadding(maxContentWidth)),
    )
}
