package nl.pellatix.edition.ui.components.system.dimensions.brands

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Dimensions
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Only the fields listed here are overridden; every other field uses the default from Dimensions.
 * Zero tokens such as Spacing.x000 are set on purpose, to replace a non-zero default.
 */
internal val humoDimensions: Dimensions = Dimensions(
    filterStarReportButtonHorizontalPadding = ResponsiveDimension(5.dp),
    filterStarReportButtonBadgeOffset = ResponsiveDimension(7.dp),
    filterStarReportButtonVerticalPadding = ResponsiveDimension(Spacing.x000),
    filterAreaEndPadding = ResponsiveDimension(Spacing.x150),
    harvestPageBackgroundVerticalPadding = ResponsiveDimension(Spacing.x075),
    hashtagCardRadius = ResponsiveDimension(Spacing.x100),
    hashtagCardTopSpacing = ResponsiveDimension(Spacing.x050),
    pageKickerStartMargin = ResponsiveDimension(Spacing.x250),
    staticLabelSize = 16.sp,
    headerWidgetKickerTopSpacing = ResponsiveDimension(Spacing.x200),
    ctaCornerRadius = ResponsiveDimension(Spacing.x200),
    contentWidgetBundleRadius = ResponsiveDimension(Spacing.x200),
    moreTeasersLinkButtonCornerRadius = ResponsiveDimension(42.dp),
    logoSize = ResponsiveDimension(Size.x1000),
    articleDividerXPadding = ResponsiveDimension(11.dp),
    articleDividerYPadding = ResponsiveDimension(11.dp),
    buttonCornerRadius = ResponsiveDimension(Spacing.x200),
    bookmarkLabelStartPadding = ResponsiveDimension(Spacing.x200),
    heightHarvestArticleHeaderImage = ResponsiveDimension(65.dp),
    subscriptionButtonSize = ResponsiveDimension(Spacing.x000, Spacing.x200),
    topBarHorizontalPadding = ResponsiveDimension(Spacing.x000),
    editionDeviation = ResponsiveDimension(Spacing.x300),
    filterAreaVerticalPadding = ResponsiveDimension(Spacing.x100),
    contentWidgetHorizontalSpacing = ResponsiveDimension(Spacing.x300)
)
