package nl.pellatix.edition.feature.component.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp

import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * Only swimlane sections have a fixed item width; null leaves the width to the layout.
 */
internal val SectionType.itemWidth: Dp?
    @Composable
    @ReadOnlyComposable
    get() {
        return when(this) {
            // Square swimlanes use a single size for both width and height.
            SectionType.SWIM_LANE_SQUARE -> AppTheme.dimensions.teaserSwimlaneSquareSize.get(AppTheme.size)
            SectionType.SWIM_LANE_RECTANGLE -> AppTheme.dimensions.teaserSwimlaneRectangleWidth.get(AppTheme.size)
            else -> null
        }
    }

/**
 * Mirrors itemWidth: null for every non-swimlane section type.
 */
internal val SectionType.itemHeight: Dp?
    @Composable
    @ReadOnlyComposable
    get() {
        return when(this) {
            SectionType.SWIM_LANE_SQUARE -> AppTheme.dimensions.teaserSwimlaneSquareSize.get(AppTheme.size)
            SectionType.SWIM_LANE_RECTANGLE -> AppTheme.dimensions.teaserSwimlaneRectangleHeight.get(AppTheme.size)
            else -> null
        }
    }

/**
 * Never null; non-swimlane sections get the general teaser padding.
 */
internal val SectionType.containerVerticalPadding: Dp
    @Composable
    @ReadOnlyComposable
    get() {
        // All values depend on AppTheme.size, so the result can change with screen size.
        return when(this)  {
            SectionType.SWIM_LANE_SQUARE -> AppTheme.dimensions.teaserSwimlaneSquareContainerVerticalPadding.get(AppTheme.size)
            SectionType.SWIM_LANE_RECTANGLE -> AppTheme.dimensions.teaserSwimlaneRectangleContainerVerticalPadding.get(AppTheme.size)
            else -> AppTheme.dimensions.teaserContainerVerticalPadding.get(AppTheme.size)
        }
    }
