/*
 * Resolves each item against the resources and joins the results with the divider. Its styling is
 * the stylingOptions given here, not that of its items.
 */
package nl.pellatix.edition.viewdata

import android.content.res.Resources

/**
 * Several strings joined with the divider between them.
 */
data class MultiString(
    val divider: String,
    val items: List<ViewDataString>,
    val stylingOptions: ViewDataString.StylingOptions = ViewDataString.StylingOptions.None,
) : ViewDataString {
    override val styling: ViewDataString.StylingOptions get() = stylingOptions

    /**
     * Each item is turned into text by invoking it with the resources. For example, divider " | "
     * and items "a" and "b" give "a | b".
     */
    override fun resolve(resources: Resources): String = items.joinToString(divider) { it(resources) }
}
