package nl.pellatix.edition.ui.components.system

import androidx.compose.ui.unit.Dp

/**
 * Spacing that takes different [Dp] values for the different size classes.
 *
 * An omitted [medium] falls back to [compact], an omitted [expanded] falls back to [medium].
 */
data class ResponsiveSpacing(
    val compact: Dp,
    val medium: Dp = compact,
    val expanded: Dp = medium,
)
