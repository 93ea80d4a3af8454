package nl.pellatix.edition.ui.components.system.dimensions.brands

import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Dimensions
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Only the fields listed here are overridden; all others keep the default from Dimensions. A few
 * values are raw dp that match no token, such as 14.dp and 74.dp.
 */
internal val libelleDimensions: Dimensions = Dimensions(
    filterStarReportButtonCornerRadius = ResponsiveDimension(Spacing.x0125),
    filterStarReportButtonHorizontalPadding = ResponsiveDimension(Spacing.x000),
    filterStarReportButtonBadgeOffset = ResponsiveDimension(14.dp),
    filterStarReportButtonTopPadding = ResponsiveDimension(Spacing.x200),
    filterStarReportButtonVerticalPadding = ResponsiveDimension(Spacing.x0125),
    filterAreaStartPadding = ResponsiveDimension(Spacing.x200),
    harvestPageBackgroundVerticalPadding = ResponsiveDimension(Spacing.x100),
    hashtagCardRadius = ResponsiveDimension(Spacing.x100),
    hashtagCardTopSpacing = ResponsiveDimension(Spacing.x100),
    shareButtonSize = ResponsiveDimension(Spacing.x050),
    ctaCornerRadius = ResponsiveDimension(Spacing.x200),
    contentWidgetBundleRadius = ResponsiveDimension(Spacing.x200),
    moreTeasersLinkButtonCornerRadius = ResponsiveDimension(74.dp),
    loginScreenLogoTopSpacing = ResponsiveDimension(Spacing.x025),
    loginScreenLogoBottomSpacing = ResponsiveDimension(Spacing.x075),
    loginScreenLogoHorizontalSpacing = ResponsiveDimension(28.dp),
    bookmarkLabelStartPadding = ResponsiveDimension(Spacing.x200),
    myProfileVideoControllerEndPadding = ResponsiveDimension(Spacing.x025),
    heightHarvestArticleHeaderImage = ResponsiveDimension(70.dp),
    teaserWidthDeviation = ResponsiveDimension(Spacing.x025),
    instituteTypeLeadshopContactInformationTopMargin = ResponsiveDimension(Spacing.x025),
    articleHeaderKickerHorizontalPadding = ResponsiveDimension(Spacing.x025),
    articleHeaderTopPadding = ResponsiveDimension(Spacing.x025),
    audioWidgetHorizontalSpacing = ResponsiveDimension(Spacing.x075),
    pollCardHorizontalPadding = ResponsiveDimension(Spacing.x200)
)
