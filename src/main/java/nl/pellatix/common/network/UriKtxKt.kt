@file:JvmName("UriKtxKt")

package nl.pellatix.common.network

import android.net.Uri

/** Returns the query parameters as a Map of pairs, skipping parameters without a value. */
fun Uri.getQueryParams(): Map<String, String> {
    // LinkedHashMap keeps the order in which parameter names appear in the query.
    val params = LinkedHashMap<String, String>()
    queryParameterNames.forEach {
        // Parameters that getQueryParameter returns null for are skipped; for repeated names only
        // the first value is kept.
        getQueryParameter(it)?.let { value -> params[it] = value }
    }
    return params
}

/**
 * Returns whether a String is considered a valid web url. It ensures the null value is considered
 * invalid and a check is made whether the uri of the provided String is considered opaque or not.
 * If the string is considered opaque the input is not a valid web url to be used in a browser.
 */
fun String?.isValidWebUrl(): Boolean {
    // Null or empty fails first; opaque URIs such as "mailto:x" also fail, while relative strings
    // like "a/b" pass.
    return !this.isNullOrEmpty() && !Uri.parse(this).isOpaque
}
