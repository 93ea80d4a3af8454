package com.pspdfkit.internal.annotations.clipboard.sources

import android.content.ClipData
import android.graphics.BitmapFactory
import android.net.Uri
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.StampAnnotation
import com.pspdfkit.annotations.stamps.StampPickerItem
import com.pspdfkit.document.sharing.DocumentSharingProvider
import com.pspdfkit.document.sharing.DocumentSharingProviderProcessor
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.utilities.AppContextHolder
import com.pspdfkit.internal.utilities.ClipboardUtils
import com.pspdfkit.internal.utilities.threading.disposeSafely
import com.pspdfkit.utils.PdfLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.io.FileNotFoundException
import java.util.Objects

/**
 * Clipboard source for stamps, backed either by a stamp annotation or by an image URI that is
 * decoded into a stamp on first access.
 */
internal class StampClipSource : ClipboardSource {

    private var imageUri: Uri? = null
    private var pendingRequest: Disposable? = null

    /**
     * Returns the image URI of this source.
     */
    fun getImageUri(): Uri? = imageUri

    /**
     * Creates a new clipboard source for a stamp annotation.
     */
    constructor(stampAnnotation: StampAnnotation) {
        setAnnotation(stampAnnotation)
    }

    constructor(imageFileUri: Uri) {
        imageUri = imageFileUri
    }

    override fun hasContent(): Boolean {
        val stampAnnotation = getAnnotation() ?: return false

        if (stampAnnotation is StampAnnotation) {
            // Once a URI exists it is shared at once and any running bitmap export is cancelled.
            imageUri?.let {
                // Already processed image.
                cancelPending()
                shareAnnotation(stampAnnotation, it)
                return true
            }

            val context = AppContextHolder.getContext()
            // A stamp without a bitmap cannot be shared, so false is returned.
            val bitmap = stampAnnotation.getBitmap() ?: return false

            // Cancelling first means only the newest export can write imageUri and share.
            cancelPending()
            // Returns true before the export finishes; the URI is stored and shared on the main
            // thread once it is ready.
            pendingRequest = DocumentSharingProviderProcessor.prepareBitmapForSharing(context, bitmap)
                .subscribeOn(Modules.getThreading().getBackgroundScheduler(10))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ savedImageUri ->
                    imageUri = savedImageUri
                    shareAnnotation(stampAnnotation, savedImageUri)
                }, { throwable ->
                    PdfLog.e("PSPDF.StampAnnotClipSrc", throwable, "Could not prepare the stamp bitmap for sharing.")
                })
            return true
        }
        return false
    }

    private fun cancelPending() {
        pendingRequest = pendingRequest.disposeSafely()
    }

    private fun loadBitmap() {
        val imageFileUri = imageUri ?: return
        val context = AppContextHolder.getContext()

        try {
            val inputStream = context.contentResolver.openInputStream(imageFileUri)
            // A stream that does not decode leaves the annotation null, so the next
            // getAnnotation() tries again.
            inputStream?.use { stream -> BitmapFactory.decodeStream(stream) }?.let {
                val stampPickerItemBuilder = StampPickerItem.fromBitmap(it)
                // The decoded stamp is created for page 0.
                setAnnotation(stampPickerItemBuilder.build().createStampAnnotation(0))
            }
        } catch (e: FileNotFoundException) {
            PdfLog.i(
                "PSPDF.StampAnnotClipSrc",
                /* message = */
                "File for the current imageFileUri was not found and the exception was ignored." +
                    "This is not an issue; just means the current annotation does not have a bitmap attached to it."
            )
        }
    }

    override fun hasAnnotation(): Boolean {
        // A URI counts as an annotation even before it has been decoded.
        return super.hasAnnotation() || imageUri != null
    }

    override fun getAnnotation(): Annotation? {
        super.getAnnotation()?.let {
            return it
        }
        // Decoding is lazy; it runs only while no annotation is held.
        loadBitmap()
        return super.getAnnotation()
    }

    /**
     * Clears the current clipboard source and removes the associated file.
     */
    override fun clear() {
        // The pending export is cancelled before the file is deleted, and imageUri is cleared
        // last.
        super.clear()
        cancelPending()
        imageUri?.let { imageFileUri ->
            DocumentSharingProvider.deleteFile(AppContextHolder.getContext(), imageFileUri)
        }
        imageUri = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StampClipSource) return false

        // Equality uses only the image URI, so two sources without URIs are equal.
        return imageUri == other.imageUri
    }

    override fun hashCode(): Int {
        return Objects.hash(imageUri)
    }

    private fun shareAnnotation(stampAnnotation: Annotation, savedImageUri: Uri) {
        val clip = ClipData(
            /* label = */ stampAnnotation.name,
            /* mimeTypes = */ arrayOf("image/jpeg"),
            /* item = */ ClipData.Item(savedImageUri)
        )
        ClipboardUtils.setClipDataWithToast(clip)
    }
}
