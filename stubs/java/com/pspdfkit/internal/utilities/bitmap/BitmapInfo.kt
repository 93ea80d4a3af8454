// Stand-in for the PDF SDK's internal BitmapInfo: size, MIME type and EXIF orientation of an encoded image, read without decoding it.
package com.pspdfkit.internal.utilities.bitmap

import android.content.Context
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import com.pspdfkit.document.providers.DataProvider
import com.pspdfkit.internal.document.providers.InputStreamAdapter
import com.pspdfkit.internal.utilities.FileUtils
import java.io.InputStream

internal class BitmapInfo(val width: Int, val height: Int, val mimeType: String?, val exifOrientation: Int) {
    companion object {
        fun parse(context: Context, uri: Uri): BitmapInfo =
            parse { FileUtils.openInputStream(context, uri) }

        fun parse(dataProvider: DataProvider): BitmapInfo =
            parse { InputStreamAdapter(dataProvider) }

        private fun parse(open: () -> InputStream): BitmapInfo {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            open().use { BitmapFactory.decodeStream(it, null, options) }
            val orientation = try {
                open().use { ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) }
            } catch (e: Exception) {
                ExifInterface.ORIENTATION_UNDEFINED
            }
            return BitmapInfo(options.outWidth, options.outHeight, options.outMimeType, orientation)
        }
    }
}
