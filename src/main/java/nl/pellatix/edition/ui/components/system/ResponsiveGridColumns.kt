package nl.pellatix.edition.ui.components.system

/**
 * Number of grid columns for the different size classes.
 *
 * An omitted [medium] falls back to [compact], an omitted [expanded] falls back to [medium].
 */
data class ResponsiveGridColumns(
    val compact: Int,
    val medium: Int = compact,
    val expanded: Int = medium,
)
