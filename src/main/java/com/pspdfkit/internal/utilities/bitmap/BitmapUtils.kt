package com.pspdfkit.internal.utilities.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.media.ExifInterface
import android.net.Uri
import com.pspdfkit.document.providers.DataProvider
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.document.providers.InputStreamAdapter
import com.pspdfkit.internal.utilities.DrawingUtils
import com.pspdfkit.internal.utilities.FileUtils
import com.pspdfkit.internal.utilities.MathUtils
import io.reactivex.rxjava3.core.Single
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Helper methods for loading and decoding bitmaps.
 */
internal class BitmapUtils {
    companion object {
        const val PNG_QUALITY = 100
        const val JPEG_QUALITY = 99

        const val MIME_TYPE_JPEG = "image/jpeg"
        const val MIME_TYPE_PNG = "image/png"

        /**
         * Asynchronously reads the bitmap from the given URI and returns the result as a [BitmapData] instance.
         *
         * @param context The context belonging to the operation.
         * @param imageUri The URI to read the bitmap from.
         */
        @JvmStatic
        fun readBitmapAsync(context: Context, imageUri: Uri): Single<BitmapData> {
            // Decoding happens on the I/O scheduler, so subscribers must not assume the result
            // arrives on the calling thread.
            return Single.fromCallable<BitmapData> { readBitmap(context, imageUri) }
                .subscribeOn(Modules.getThreading().getIoScheduler(10))
        }

        /**
         * Reads the bitmap from the given URI synchronously and returns the result as a [BitmapData] instance.
         *
         * @param context The context belonging to the operation.
         * @param imageUri The URI to read the bitmap from.
         * @param rotation The rotation in degrees to apply to the bitmap.
         * @throws [IOException] if an I/O error occurs or the file is not a (readable) image file.
         */
        @JvmStatic
        @JvmOverloads
        fun readBitmap(context: Context, imageUri: Uri, rotation: Int = 0): BitmapData {
            val metadata = BitmapInfo.parse(context, imageUri)
            return readBitmap(metadata, { FileUtils.openInputStream(context, imageUri) }, rotation, imageUri.toString())
        }

        /**
         * Reads the bitmap from the given data provider synchronously and returns the result as a [BitmapData] instance.
         *
         * @param dataProvider The data provider to read the bitmap from.
         * @param rotation The rotation in degrees to apply to the bitmap.
         * @throws [IOException] if an I/O error occurs or the file is not a (readable) image file.
         */
        @JvmStatic
        @JvmOverloads
        fun readBitmap(dataProvider: DataProvider, rotation: Int = 0): BitmapData {
            val metadata = BitmapInfo.parse(dataProvider)
            return readBitmap(metadata, { InputStreamAdapter(dataProvider) }, rotation, dataProvider.title ?: dataProvider.toString())
        }

        /**
         * Reads a bitmap from the given input stream.
         *
         * @param metadata information about the bitmap, including the MIME type.
         * @param inputStreamFactory a factory for creating input streams.
         * @param rotation the rotation in degrees to apply to the bitmap.
         * @param name the name to use for error messages.
         */
        private fun readBitmap(metadata: BitmapInfo, inputStreamFactory: () -> InputStream, rotation: Int, name: String): BitmapData {
            // Only the remainder is taken, so 450 becomes 90; a negative value such as -90 stays
            // -90 and is still nonzero, so it still takes the decode-and-rotate path.
            val normalizedRotation = rotation % 360
            var originalWidth = metadata.width
            var originalHeight = metadata.height

            // Target bitmap dimensions, clamped to the maximum allowed size.
            val targetWidth = DrawingUtils.clampImageWidthToMaximum(originalWidth, -1, null)
            val targetHeight = DrawingUtils.clampImageHeightToMaximum(originalHeight, -1, null)

            // Determine the compression format.
            val quality: Int
            var format: Bitmap.CompressFormat? = null
            if (metadata.mimeType == MIME_TYPE_JPEG) {
                format = Bitmap.CompressFormat.JPEG
            } else if (metadata.mimeType == MIME_TYPE_PNG) {
                format = Bitmap.CompressFormat.PNG
            }

            // Check if we can just use the bitmap as is.
            var outputArray: ByteArray

            val isCompressedImage = format == Bitmap.CompressFormat.JPEG || format == Bitmap.CompressFormat.PNG
            // Raw bytes are returned only for JPEG or PNG needing no resize, no EXIF correction
            // and no extra rotation; anything else must be decoded and re-encoded.
            if (isCompressedImage && originalWidth == targetWidth && originalHeight == targetHeight && metadata.exifOrientation == ExifInterface.ORIENTATION_NORMAL && normalizedRotation == 0) {
                // No need to rotate, mirror, or resize -> can just copy the bytes
                val inputStream = inputStreamFactory()
                outputArray = FileUtils.readToArray(inputStream)
                inputStream.close()
            } else {
                // The clamped target size is passed in so decoding does not clamp a second time;
                // the reported width and height become those of the decoded bitmap, taken before
                // the extra rotation.
                val bitmap = decodeBitmap(metadata, inputStreamFactory, name, targetWidth, targetHeight)
                val originalBitmap: Bitmap = bitmap

                originalWidth = originalBitmap.width
                originalHeight = originalBitmap.height

                // Rotate if necessary.
                var turnedBitmap = originalBitmap
                if (normalizedRotation != 0) {
                    val turnMatrix = Matrix()
                    turnMatrix.postRotate(normalizedRotation.toFloat())
                    turnedBitmap = Bitmap.createBitmap(
                            turnedBitmap,
                            0,
                            0,
                            turnedBitmap.getWidth(),
                            turnedBitmap.getHeight(),
                            turnMatrix,
                            true
                    )
                }

                // Encode to a byte stream.
                val outputStream = ByteArrayOutputStream()
                // Any source that is not PNG, such as JPEG or an unknown MIME type, comes out as
                // JPEG when the result has no alpha. A PNG source stays PNG even when it is
                // opaque.
                if (format != Bitmap.CompressFormat.PNG && !turnedBitmap.hasAlpha()) {
                    // Prefer JPEG if there's no alpha channel.
                    format = Bitmap.CompressFormat.JPEG
                    quality = JPEG_QUALITY
                } else {
                    // Transparency support -> PNG.
                    format = Bitmap.CompressFormat.PNG
                    quality = PNG_QUALITY
                }

                // The format is never null at this point, because both branches above set it.
                turnedBitmap.compress(format, quality, outputStream)
                // The bitmap is recycled once its bytes have been copied into the stream; the
                // decoded bitmap from before the rotation is not recycled here.
                turnedBitmap.recycle()
                outputArray = outputStream.toByteArray()
            }

            // On the copy path, format is the one taken from the MIME type, and width and height
            // are those from the metadata.
            return BitmapData(outputArray, originalWidth, originalHeight, format)
        }

        /**
         * Reads and decodes the bitmap from the given URI.
         *
         * This method will automatically scale down the bitmap if it is larger than the maximum allowed size.
         *
         * @param context The context belonging to the operation.
         * @param imageUri The URI to read the bitmap from.
         * @param metadata Information about the bitmap, if already known or null.
         *
         * @throws [IOException] if an I/O error occurs or the file is not a (readable) image file.
         */
        @JvmStatic
        @JvmOverloads
        fun decodeBitmap(context: Context, imageUri: Uri, metadata: BitmapInfo? = null): Bitmap {
            return decodeBitmap(metadata ?: BitmapInfo.parse(context, imageUri), { FileUtils.openInputStream(context, imageUri) }, imageUri.toString())
        }

        /**
         * Reads and decodes the bitmap from the given data provider.
         *
         * This method will automatically scale down the bitmap if it is larger than the maximum allowed size.
         *
         * @param dataProvider The data provider to read the bitmap from.
         * @param metadata Information about the bitmap, if already known or null.
         *
         * @throws [IOException] if an I/O error occurs or the file is not a (readable) image file.
         */
        @JvmStatic
        fun decodeBitmap(dataProvider: DataProvider, metadata: BitmapInfo?): Bitmap {
            return decodeBitmap(metadata ?: BitmapInfo.parse(dataProvider), { InputStreamAdapter(dataProvider) }, dataProvider.title ?: dataProvider.toString())
        }

        /**
         * Decodes the bitmap from the given input stream.
         *
         * @param metadata Information about the bitmap, including the original size and the EXIF orientation.
         * @param inputStreamFactory A factory for creating input streams.
         * @param name The name to use for error messages.
         */
        private fun decodeBitmap(
                metadata: BitmapInfo,
                inputStreamFactory: () -> InputStream,
                name: String,
                requiredTargetWidth: Int? = null,
                requiredTargetHeight: Int? = null
        ): Bitmap {
            val originalWidth = metadata.width
            val originalHeight = metadata.height

            // Target bitmap dimensions, clamped to the maximum allowed size unless given explicitly.
            var targetWidth = requiredTargetWidth ?: DrawingUtils.clampImageWidthToMaximum(originalWidth, -1, null)
            var targetHeight = requiredTargetHeight ?: DrawingUtils.clampImageHeightToMaximum(originalHeight, -1, null)

            // Get the bitmap with the nearest dimensions that are powers of two to save memory (don't scale it accurately yet).
            val options = BitmapFactory.Options()
            // The sample size is rounded up to a power of two, so the decoded bitmap is never
            // larger than the target. For example, 4000x3000 with a target of 1500x1500 gives
            // ratios 2.67 and 2, then ceil gives 3, and rounding up gives 4, for a 1000x750
            // decode.
            options.inSampleSize = MathUtils.ceilToPowerOf2(
                    max(
                            ceil((originalWidth / targetWidth.toFloat()).toDouble()),
                            ceil((originalHeight / targetHeight.toFloat()).toDouble())
                    ).toInt()
            )
            var decoded: Bitmap?
            try {
                // The stream is closed by use even if decoding throws. Only IOException is wrapped
                // with the name; decodeStream returning null is handled below.
                inputStreamFactory().use { inputStream -> decoded = BitmapFactory.decodeStream(inputStream, null, options) }
            } catch (e: IOException) {
                throw IOException("Could not open image input stream: $name", e)
            }

            // If decoded is null, something went wrong.
            val decodedBitmap = decoded ?: throw IOException("Could not decode bitmap: $name")

            // Scale the bitmap down to the target size.
            val originalBitmap: Bitmap
            // This check compares the size after power-of-two sampling, so the exact rescale only
            // runs when sampling alone did not reach the target.
            val dimensionsMatch = decodedBitmap.width <= targetWidth && decodedBitmap.height <= targetHeight
            if (!dimensionsMatch) {
                // Taking the minimum keeps the scale from enlarging along either axis;
                // ScaleToFit.CENTER then keeps the aspect ratio inside this box.
                targetWidth = min(decodedBitmap.width, targetWidth)
                targetHeight = min(decodedBitmap.height, targetHeight)

                val scaleMatrix = Matrix()
                val source = RectF(0.0f, 0.0f, decodedBitmap.width.toFloat(), decodedBitmap.height.toFloat())
                val destination = RectF(0.0f, 0.0f, targetWidth.toFloat(), targetHeight.toFloat())
                // CENTER can add an offset to centre the image. createBitmap shifts the output to
                // the transformed bounds, so the bitmap keeps only the scaled image size.
                scaleMatrix.setRectToRect(source, destination, Matrix.ScaleToFit.CENTER)

                // Normalize rotation and mirroring using the EXIF orientation of the image.
                postNormalizeOrientation(scaleMatrix, metadata.exifOrientation)

                originalBitmap =
                        Bitmap.createBitmap(
                                decodedBitmap,
                                0,
                                0,
                                decodedBitmap.width,
                                decodedBitmap.height,
                                scaleMatrix,
                                true
                        )
            } else if (metadata.exifOrientation != ExifInterface.ORIENTATION_UNDEFINED) {
                // Normalize rotation and mirroring using the EXIF orientation of the image.
                val exifMatrix = Matrix()
                postNormalizeOrientation(exifMatrix, metadata.exifOrientation)
                originalBitmap =
                        Bitmap.createBitmap(
                                decodedBitmap,
                                0,
                                0,
                                decodedBitmap.width,
                                decodedBitmap.height,
                                exifMatrix,
                                true
                        )
            } else {
                originalBitmap = decodedBitmap
            }

            return originalBitmap
        }

        /**
         * Orientations not listed here, such as NORMAL and UNDEFINED, leave the matrix unchanged.
         */
        private fun postNormalizeOrientation(m: Matrix, orientation: Int) {
            when (orientation) {
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> m.postScale(-1f, 1f)
                ExifInterface.ORIENTATION_ROTATE_180 -> m.postRotate(180f)
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> m.postScale(1f, -1f)
                // The rotation is applied first and the mirror second; swapping them would give
                // the opposite diagonal reflection.
                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    m.postRotate(90f)
                    m.postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_ROTATE_90 -> m.postRotate(90f)
                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    m.postRotate(270f)
                    m.postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> m.postRotate(270f)
            }
        }
    }
}
