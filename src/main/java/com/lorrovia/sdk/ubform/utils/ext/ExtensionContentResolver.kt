package com.lorrovia.sdk.ubform.utils.ext

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

internal fun ContentResolver.getFileName(uri: Uri): String? {
    val query = this.query(uri, null, null, null, null)
    var fileName: String? = null
    query?.use { cursor ->
        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        // Only the first row is read; an empty cursor or a missing column yields null.
        if (nameIndex >= 0 && cursor.moveToFirst()) {
            fileName = cursor.getString(nameIndex)
        }
    }
    // Null when the resolver gives no cursor for the URI.
    return fileName
}
