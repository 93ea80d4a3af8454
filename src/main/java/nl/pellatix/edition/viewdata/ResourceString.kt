/*
 * Resolves to the string resource. It is formatted only when toVarargs turns args into an array,
 * and read plainly otherwise.
 */
package nl.pellatix.edition.viewdata

import android.content.res.Resources
import androidx.annotation.StringRes

/**
 * A string resource, formatted with the arguments when there are any.
 */
data class ResourceString(
    @StringRes val id: Int,
    val args: List<Any>? = null,
    val stylingOptions: ViewDataString.StylingOptions = ViewDataString.StylingOptions.None,
) : ViewDataString {
    override val styling: ViewDataString.StylingOptions get() = stylingOptions

    override fun resolve(resources: Resources): String {
        // When toVarargs gives null, the string is returned unformatted.
        val formatArgs = args.toVarargs(resources) ?: return resources.getString(id)
        // The spread operator passes each array element as its own format argument.
        return resources.getString(id, *formatArgs)
    }
}
