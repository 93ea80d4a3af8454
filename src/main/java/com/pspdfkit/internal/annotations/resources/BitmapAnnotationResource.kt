package com.pspdfkit.internal.annotations.resources

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.internal.document.DataProviderShim
import com.pspdfkit.internal.document.providers.ByteArrayDataProvider
import com.pspdfkit.internal.jni.NativeImageScaleMode
import com.pspdfkit.utils.PdfLog
import com.pspdfkit.utils.Size
import java.io.ByteArrayOutputStream
import kotlin.math.ceil

/**
 * It handles bitmap annotation resources.
 */
internal open class BitmapAnnotationResource : AnnotationResource {
    /**
     * Owner of this resource; attach and load both read the annotation's native state through it,
     * so nothing works before the annotation is attached.
     */
    val annotation: Annotation
    private var compressedBitmap: ByteArray? = null
    private var bitmap: Bitmap? = null
    private var imageResourceId: String? = null
    /**
     * Only the Bitmap constructor and the primary constructor can set this, so byte-array and
     * resource-id instances always fill the bounds.
     */
    private val keepAspectRatio: Boolean

    /**
     * Annotation resource with Bitmap source that will be attached as soon as [.attach] is called.
     *
     * @param annotation Annotation this resource belongs to.
     * @param bitmap A bitmap that will be shown in the annotation.
     * @param keepAspectRatio Whether the bitmap keeps its aspect ratio inside the annotation bounds.
     */
    @JvmOverloads
    constructor(annotation: Annotation, bitmap: Bitmap, keepAspectRatio: Boolean = false) : this(annotation, keepAspectRatio) {
        this.bitmap = bitmap
        setHasSource(true)
        setNeedsApply(true)
    }

    /**
     * Annotation resource with Bitmap source that will be attached as soon as [.attach] is called.
     *
     * @param annotation Annotation this resource belongs to.
     * @param compressedBitmap A raw byte array containing compressed bitmap.
     */
    constructor(annotation: Annotation, compressedBitmap: ByteArray) : this(annotation) {
        this.compressedBitmap = compressedBitmap
        setHasSource(true)
        setNeedsApply(true)
    }

    /**
     * Refers to an image already stored natively, so no source is flagged and attach returns false
     * until a source is set elsewhere.
     */
    constructor(annotation: Annotation, imageResourceId: String) : this(annotation) {
        this.imageResourceId = imageResourceId
    }

    constructor(annotation: Annotation, keepAspectRatio: Boolean = false) {
        this.annotation = annotation
        this.keepAspectRatio = keepAspectRatio
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }

    fun setCompressedBitmap(compressedBitmap: ByteArray?) {
        this.compressedBitmap = compressedBitmap
    }

    override fun attach(): Boolean {
        if (annotation.isAttached && getHasSource()) {
            val nativeAnnotation = annotation.internal.requireNativeAnnotation()

            // Attach fails when neither a bitmap nor compressed bytes are held; an existing image
            // resource id alone is not enough.
            val bitmapData = compressBitmap() ?: return false
            val dataProvider = DataProviderShim(ByteArrayDataProvider(bitmapData))
            val bitmap = bitmap
            // Aspect ratio can only be honoured with a decoded bitmap, since its size is needed;
            // compressed bytes alone always scale to fill.
            if (bitmap != null && keepAspectRatio) {
                val annotationBox = annotation.boundingBox
                // Sorting first gives non-negative width and height for the target rect.
                annotationBox.sort()
                val transformObject = Matrix()
                // CENTER scales uniformly and centres, e.g. a 200x100 bitmap in a 100x100 box
                // becomes 100x50 offset 25 from the top.
                transformObject.setRectToRect(
                    RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
                    RectF(0f, 0f, annotationBox.width(), annotationBox.height()),
                    Matrix.ScaleToFit.CENTER
                )
                annotation.internal.nativeResourceManager.setImageResource(
                    nativeAnnotation,
                    RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
                    transformObject,
                    null,
                    dataProvider
                )
            } else {
                annotation.internal.nativeResourceManager.setImageResource(
                    nativeAnnotation,
                    null,
                    null,
                    NativeImageScaleMode.SCALE_TO_FILL,
                    dataProvider
                )
            }
            // The id is read back from native rather than trusted from the call, and an empty id
            // counts as failure.
            imageResourceId = annotation.internal.nativeResourceManager.findImageResource(nativeAnnotation)
            if (imageResourceId == null || imageResourceId?.isEmpty()!!) {
                PdfLog.e("PSPDF.AnnotBitmapRes", "Couldn't set annotation bitmap")
                return false
            }
            // Source data is dropped only after success, so a failed attach keeps it for a retry.
            setHasSource(false)

            this.bitmap = null
            compressedBitmap = null
            return true
        }
        return false
    }

    /**
     * Obtain underlying bitmap from native document.
     *
     * @return Bitmap of this annotation or null if some error occur.
     */
    fun loadNativeBitmap(): Bitmap? {
        // A bitmap still held in memory wins over the native copy, so unattached changes are
        // returned as is.
        bitmap?.let { return it }
        val nativeAnnotation = annotation.internal.nativeAnnotation
        if (imageResourceId != null && annotation.isAttached && nativeAnnotation != null) {
            val imageInformation =
                annotation.internal.nativeResourceManager.getImageInformation(nativeAnnotation, imageResourceId!!) ?: return null
            var imageSize = imageInformation.originalSize
            // Without an original size the placement rect is used; abs guards against an unsorted
            // rect with negative extent.
            if (imageSize == null) {
                imageSize = Size(
                    Math.abs(imageInformation.rect.width()),
                    Math.abs(imageInformation.rect.height())
                )
            }

            // Temporary bitmap with initial image size.
            val bitmap = Bitmap.createBitmap(ceil(imageSize.width).toInt(), ceil(imageSize.height).toInt(), Bitmap.Config.ARGB_8888)
            // Now get image resource and write it to temporary bitmap.
            val result =
                annotation.internal.nativeResourceManager.getImageResource(
                    nativeAnnotation,
                    imageResourceId!!,
                    bitmap
                )
            if (result.hasError) {
                PdfLog.e("PSPDF.AnnotBitmapRes", "Couldn't retrieve annotation bitmap: %s", result.errorString)
                return null
            }
            // ARGB_8888 bitmaps report alpha by default; this matches the native flag so
            // compressBitmap later picks the right format.
            bitmap.setHasAlpha(imageInformation.hasAlpha)
            return bitmap
        }
        return null
    }

    /**
     * If there is no stored compressed bitmap but only native bitmap, this causes underlying bitmap to be compressed in memory and returned.
     *
     * @return Compressed bitmap or null in case of error.
     */
    fun compressBitmap(): ByteArray? {
        // Returns cached bytes when present; only a bare bitmap is encoded, and the result is
        // cached for later calls.
        if (bitmap == null && compressedBitmap == null) return null
        if (compressedBitmap == null) {
            if (bitmap == null) {
                return null
            }
            // Save the bitmap in a stream.
            val out = ByteArrayOutputStream()
            // PNG keeps transparency; opaque images use JPEG at 99 to stay small with little
            // visible loss.
            if (bitmap!!.hasAlpha()) {
                bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, out)
            } else {
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 99, out)
            }

            // Save the stream bytes.
            compressedBitmap = out.toByteArray()
        }
        return compressedBitmap
    }

    fun getImageResourceId(): String? {
        return imageResourceId
    }

    fun getCompressedBitmap(): ByteArray? {
        return compressedBitmap
    }

    fun getBitmap(): Bitmap? {
        return bitmap
    }

    /**
     * Tells whether a bitmap is available, either as a bitmap or compressed bitmap held by this resource,
     * or as an image resource stored in the native library.
     */
    open val isBitmapLazy: Boolean
        get() = if (bitmap == null && compressedBitmap == null) {
            // True when data is held locally; otherwise only when an image resource with this id
            // can be looked up natively.
            val nativeAnnotation = annotation.internal.nativeAnnotation
            imageResourceId != null &&
                nativeAnnotation != null &&
                annotation.isAttached &&
                annotation.internal.nativeResourceManager.getImageInformation(
                    nativeAnnotation,
                    imageResourceId!!
                ) != null
        } else {
            true
        }

    companion object
}
