package nl.pellatix.edition.ui.components.system.dimensions.brands

import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Dimensions
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Only the fields listed here are overridden; all others keep the default from Dimensions. This
 * brand does not set staticLabelSize, so it uses the default.
 */
internal val margrietDimensions: Dimensions = Dimensions(
    pullQuoteSmallTextTopSpacing = ResponsiveDimension(Spacing.x200),
    filterStarReportButtonCornerRadius = ResponsiveDimension(5.dp),
    filterStarReportButtonHorizontalPadding = ResponsiveDimension(Spacing.x125),
    nudgeBarRadius = ResponsiveDimension(Spacing.x200),
    hashtagCardRadius = ResponsiveDimension(Spacing.x200),
    hashtagCardTopSpacing = ResponsiveDimension(Spacing.x200),
    moreTeasersLinkButtonCornerRadius = ResponsiveDimension(42.dp),
    articleDividerYPadding = ResponsiveDimension(Spacing.x200),
    buttonCornerRadius = ResponsiveDimension(Spacing.x000),
    loginScreenLogoHorizontalSpacing = ResponsiveDimension(Spacing.x300),
    myProfileVideoControllerEndPadding = ResponsiveDimension(Spacing.x0125),
    headerDisclaimerTopSpacing = ResponsiveDimension(15.dp),
    heightHarvestArticleHeaderImage = ResponsiveDimension(60.dp),
    teaserWidthDeviation = ResponsiveDimension(Spacing.x0125),
    instituteTypeLeadshopContactInformationTopMargin = ResponsiveDimension(Spacing.x025),
    footerRadius = ResponsiveDimension(Spacing.x025)
)
