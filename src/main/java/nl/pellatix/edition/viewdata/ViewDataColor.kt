package nl.pellatix.edition.viewdata

import androidx.compose.runtime.Immutable

/**
 * A colour as view data: raw light/dark values, a resource id or a theme colour.
 */
@Immutable
sealed interface ViewDataColor
