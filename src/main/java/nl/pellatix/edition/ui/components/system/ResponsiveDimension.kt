package nl.pellatix.edition.ui.components.system

import androidx.compose.ui.unit.Dp

/**
 * Dimension that takes different [Dp] values for the different size classes.
 *
 * An omitted [medium] falls back to [compact], an omitted [expanded] falls back to [medium].
 */
data class ResponsiveDimension(
    val compact: Dp,
    val medium: Dp = compact,
    val expanded: Dp = medium,
)
