package nl.pellatix.edition.ui.components.system

import androidx.compose.ui.text.TextStyle

/**
 * Text style that takes different [TextStyle] values for the different size classes.
 *
 * An omitted [medium] falls back to [compact], an omitted [expanded] falls back to [medium].
 */
data class ResponsiveTextStyle(
    val compact: TextStyle,
    val medium: TextStyle = compact,
    val expanded: TextStyle = medium,
)
