package nl.pellatix.edition.ui.components.system.dimensions.brands

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Dimensions
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Any Dimensions parameter not named here takes the default declared in Dimensions. This brand
 * therefore overrides only these fields. Changing a default in Dimensions changes this brand too.
 */
internal val deMorgenDimensions: Dimensions = Dimensions(
    filterStarReportButtonCornerRadius = ResponsiveDimension(5.dp),
    filterStarReportButtonHorizontalPadding = ResponsiveDimension(5.dp),
    filterAreaStartPadding = ResponsiveDimension(Spacing.x150),
    filterAreaEndPadding = ResponsiveDimension(Spacing.x150),
    harvestPageBackgroundVerticalPadding = ResponsiveDimension(Spacing.x075),
    harvestPageImageCornerRadius = ResponsiveDimension(Spacing.x025),
    staticLabelSize = 8.sp,
    heightHarvestArticleHeaderImage = ResponsiveDimension(74.dp),
    widgetGridPadding = ResponsiveDimension(Spacing.x300)
)
