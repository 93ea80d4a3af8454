package nl.pellatix.edition.article.model.header

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Only rows is required; width, baseline alignment and spacing fall back to the defaults below.
 */
data class HeaderViewDataContent(
    val rows: List<HeaderItemContentViewData>,
    val alignment: HeaderItemHorizontalAlignment,
    val contentWidth: ResponsiveDimension = defaultContentWidth,
    val baselineItems: Boolean = false,
    val horizontalSpacing: Dp = Spacing.x050,
) {
    companion object {
        /**
         * Shared default width of 600 dp, used when a content block gives no width.
         */
        val defaultContentWidth = ResponsiveDimension(600.dp)
    }
}
