package nl.pellatix.edition.viewdata

/**
 * Color taken from the current theme rather than a fixed resource id.
 */
sealed class ThemeColor : ViewDataColor {
    data object ForegroundPrimary : ThemeColor()
    data object LinkPrimary : ThemeColor()
}
