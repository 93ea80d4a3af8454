package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.net.Uri

/**
 * Attempts to parse the string as an URI, and returns it when successful or null when it fails
 * to parse.
 */
fun String.toUriOrNull(): Uri? {
    // Any failure during parsing yields null instead of an exception.
    return try {
        Uri.parse(this)
    } catch (e: Exception) {
        null
    }
}
