package nl.pellatix.edition.viewdata

import android.content.res.Resources

/**
 * A string that is shown as given, apart from its styling.
 */
data class RawString(
    val value: String,
    val stylingOptions: ViewDataString.StylingOptions = ViewDataString.StylingOptions.None,
) : ViewDataString {
    override val styling: ViewDataString.StylingOptions get() = stylingOptions

    override fun resolve(resources: Resources): String = value
}
