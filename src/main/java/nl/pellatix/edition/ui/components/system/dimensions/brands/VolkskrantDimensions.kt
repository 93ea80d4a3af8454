package nl.pellatix.edition.ui.components.system.dimensions.brands

import androidx.compose.ui.unit.Dp

import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Dimensions
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Volkskrant overrides only these ten properties and inherits every other dimension from the
 * Dimensions defaults. Its Dp(74f) and Dp(3f) values sit outside the Spacing scale.
 */
val volkskrantDimensions = Dimensions(
    marginTopFirstItem = ResponsiveDimension(Spacing.x000),
    marginBottomNonFinalItem = ResponsiveDimension(Dp(5f)),
    padding = ResponsiveDimension(Spacing.x075),

    paddingTopVolqastLogo = ResponsiveDimension(Spacing.x075),
    spacingTopicToTimestamp = ResponsiveDimension(Spacing.x050),
    spacingEyebrowToHeadline = ResponsiveDimension(Spacing.x050),
    spacingExtraItemBottom = ResponsiveDimension(Dp(74f)),
    carouselCardSpacingVertical = ResponsiveDimension(Dp(3f)),
    spacingCategoryToContent = ResponsiveDimension(Spacing.x000),
)
