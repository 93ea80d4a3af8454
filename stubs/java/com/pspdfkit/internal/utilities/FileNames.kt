// Stand-in for the PDF SDK's FileNames (internal): file names from URIs, and names made safe for the file system.
package com.pspdfkit.internal.utilities

import android.net.Uri

object FileNames {
    /** The last path segment of [uri], or "" when it has none. */
    @JvmStatic fun getFileName(uri: Uri): String = uri.lastPathSegment ?: ""

    /** [name] with characters that file systems reject replaced by '_'. */
    @JvmStatic fun sanitizeFileName(name: String): String = name.replace(Regex("[\\\\/:*?\"<>|\\u0000-\\u001f]"), "_")
}
