package nl.pellatix.edition.ui.components.system.dimensions.brands

import androidx.compose.ui.unit.Dp

import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Dimensions
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Trouw's dimension set overrides a different group of properties from the other brands, among
 * them the modern carousel, topic and timestamp spacings. Anything not passed falls back to the
 * Dimensions defaults. spacingExtraItemBottom is taken from the Size scale rather than from
 * Spacing. The final and non-final items share the same 5 dp bottom margin.
 */
val trouwDimensions = Dimensions(
    marginBottomFinalItem = ResponsiveDimension(Dp(5f)),
    marginBottomNonFinalItem = ResponsiveDimension(Dp(5f)),

    modernCarouselCardPadding = ResponsiveDimension(Spacing.x050),
    modernCarouselCardTopPadding = ResponsiveDimension(Spacing.x200),
    topicTopItemPadding = ResponsiveDimension(Spacing.x150),
    spacingCategoryTitleToContent = ResponsiveDimension(Spacing.x150),

    paddingTopVolqastLogo = ResponsiveDimension(Spacing.x025),

    spacingTopicToTimestamp = ResponsiveDimension(Spacing.x050),

    carouselMarginStartFirstItem = ResponsiveDimension(Spacing.x300),

    championHeadlineMaxLines = 4,

    spacingEyebrowToHeadline = ResponsiveDimension(Dp(5f)),
    spacingHeadlineToByline = ResponsiveDimension(Spacing.x200),
    spacingExtraItemBottom = ResponsiveDimension(Size.x1000),

    gradientOverlayHeight = ResponsiveDimension(Spacing.x200),
    categoryScreenCardPadding = ResponsiveDimension(Spacing.x0125),
    spacingTopicToHeadline = ResponsiveDimension(Spacing.x100),
    championSmallImageTagPaddingTop = ResponsiveDimension(Spacing.x000),
    championSmallImageTagPaddingBottom = ResponsiveDimension(Spacing.x000),
    spacingHeadlineToTimestamp = ResponsiveDimension(Spacing.x100),
)
