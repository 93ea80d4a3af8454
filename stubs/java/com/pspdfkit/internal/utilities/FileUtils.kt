// Stand-in for the PDF SDK's internal FileUtils: opening content URIs and reading streams.
package com.pspdfkit.internal.utilities

import android.content.Context
import android.net.Uri
import java.io.FileNotFoundException
import java.io.InputStream

internal object FileUtils {
    fun openInputStream(context: Context, uri: Uri): InputStream =
        context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())

    fun readToArray(inputStream: InputStream): ByteArray = inputStream.readBytes()
}
