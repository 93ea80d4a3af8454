package nl.pellatix.edition.ui.components.system.dimensions.brands

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Dimensions
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Parool's per-brand dimension set for the Compose layout. Only the named arguments differ from
 * the Dimensions defaults, so any property left out keeps the shared value and changing a default
 * there also changes this brand. Most entries come from the Spacing and Size scales. The raw Dp
 * values (5, 15, 3, 65) sit off that scale and will not move if the scale is retuned.
 * championHeadlineMaxLines is a plain line count, so it applies the same at every screen size.
 * premiumBannerWidth is given in sp, so it scales with the user's font size, unlike the Dp values
 * around it.
 */
val paroolDimensions = Dimensions(
    marginTopFirstItem = ResponsiveDimension(Spacing.x000),
    marginBottomNonFinalItem = ResponsiveDimension(Dp(5f)),

    paddingTopVolqastLogo = ResponsiveDimension(Spacing.x025),

    championExtraFirstInlinePadding = ResponsiveDimension(Spacing.x000),
    championExtraFirstInnerPadding = ResponsiveDimension(Spacing.x000),

    championExtraSecondInlinePadding = ResponsiveDimension(Spacing.x150),
    championExtraSecondInnerPadding = ResponsiveDimension(Spacing.x000),

    championExtraItemInnerPadding = ResponsiveDimension(Spacing.x150),
    championExtraFirstItemInnerTopPadding = ResponsiveDimension(Spacing.x300),

    elementPaddingBottomToNextElement = ResponsiveDimension(Spacing.x000),

    marginBottomFinalItemWeak = ResponsiveDimension(Spacing.x150),
    marginBottomNonFinalItemWeak = ResponsiveDimension(Dp(15f)),

    championDateVerticalPadding = ResponsiveDimension(Spacing.x000),
    carouselChangePadding = ResponsiveDimension(Spacing.x150),
    carouselCellSpacingHorizontal = ResponsiveDimension(Spacing.x150),

    separatorWidth = ResponsiveDimension(Size.x1000),

    carouselMarginStartFirstItem = ResponsiveDimension(Spacing.x200),
    carouselMarginEndFirstItem = ResponsiveDimension(Spacing.x200),

    carouselThroughputWidth = ResponsiveDimension(Dp(3f)),

    championHeadlineMaxLines = 4,

    cardSpacingVertical = ResponsiveDimension(Spacing.x100),

    spacingEyebrowToHeadline = ResponsiveDimension(Dp(3f)),
    spacingHeadlineToByline = ResponsiveDimension(Spacing.x125),
    spacingExtraItemBottom = ResponsiveDimension(Dp(65f)),
    spacingPageTitleToContent = ResponsiveDimension(Spacing.x025),

    bannerHeight = ResponsiveDimension(Spacing.x0125),
    premiumBannerWidth = 22.sp,

    carouselThroughputHeight = ResponsiveDimension(Dp(5f)),

    paddingCarouselCard = ResponsiveDimension(Spacing.x400),

    carouselCardSpacingVertical = ResponsiveDimension(Spacing.x0125),

    gradientOverlayHeight = ResponsiveDimension(Spacing.x000),
    spacingCategoryToContent = ResponsiveDimension(Spacing.x000),

    championSmallImageTagPaddingTop = ResponsiveDimension(Spacing.x000),

    championSmallTagTextBackgroundShapePaddingStart = ResponsiveDimension(Spacing.x200),
    championSmallTagTextBackgroundShapePaddingEnd = ResponsiveDimension(Spacing.x200),

    championLargeTagTextBackgroundShapePaddingStart = ResponsiveDimension(Spacing.x000),
    championLargeTagTextBackgroundShapePaddingTop = ResponsiveDimension(Spacing.x100),

    listItemSpacingToSkyscraper = ResponsiveDimension(Spacing.x000),
)
