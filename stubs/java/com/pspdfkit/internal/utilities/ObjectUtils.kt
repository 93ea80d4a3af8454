// Stand-in for the PDF SDK's com.pspdfkit.internal.utilities.ObjectUtils: joins the non-empty texts with a separator.
package com.pspdfkit.internal.utilities

object ObjectUtils {
    @JvmStatic
    fun join(separator: String, vararg parts: String?): String = parts.filter { !it.isNullOrEmpty() }.joinToString(separator)
}
