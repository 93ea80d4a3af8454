package com.pspdfkit.internal.annotations.clipboard.sources

import android.content.ClipData
import android.net.Uri
import android.text.TextUtils
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.FreeTextAnnotation
import com.pspdfkit.annotations.StampAnnotation

internal open class AnnotationClipboardSource private constructor(currentAnnotation: Annotation?) {

    var currentAnnotation: Annotation? = currentAnnotation

    constructor() : this(null)

    val hasAnnotation: Boolean
        get() = currentAnnotation != null

    /**
     * Updates system clipboard from existing annotation if applicable.
     *
     * @return true iff clipboard was updated successfully.
     */
    open fun updateSystemClipboard() = false

    /**
     * Clears the stored annotation.
     */
    fun reset() {
        currentAnnotation = null
    }

    companion object {

        fun createFromAnnotation(annotation: Annotation): AnnotationClipboardSource =
            if (annotation.isAttached) {
                // A source holds an annotation outside any document, so attached ones are rejected
                // rather than shared with their page.
                throw IllegalStateException("Annotation must be detached from document before it can be added to clipboard!")
            } else {
                // FreeText and Stamp get subclasses that can write to the system clipboard; every
                // other type keeps the base behaviour, which never updates it.
                when (annotation) {
                    is FreeTextAnnotation -> {
                        FreeTextAnnotationClipboardSource(annotation)
                    }
                    is StampAnnotation -> {
                        StampAnnotationClipboardSource(annotation)
                    }
                    else -> {
                        AnnotationClipboardSource(annotation)
                    }
                }
            }

        fun createFromClip(clipData: ClipData,
                           oldSources: List<AnnotationClipboardSource>): AnnotationClipboardSource? {
            // Image clips are checked before text, so a clip offering both becomes a stamp source.
            if (clipData.description.hasMimeType("image/*")) {
                // Only the first clip item is read; an image item without a URI yields no source.
                val imageUri: Uri = clipData.getItemAt(0).uri ?: return null
                // Try to reuse existing source for the same clipboard item.
                return oldSources.find {
                    (it as? StampAnnotationClipboardSource)?.imageFileUri == imageUri
                } ?: StampAnnotationClipboardSource(imageUri)
            } else if (clipData.description.hasMimeType("text/plain")) {
                val text = clipData.getItemAt(0).text
                // Null or empty text yields no source rather than an empty free text annotation.
                if (TextUtils.isEmpty(text)) {
                    return null
                }
                // Reuse an existing free text source by updating its text.
                return oldSources.find { it is FreeTextAnnotationClipboardSource }?.also {
                    (it as FreeTextAnnotationClipboardSource).setText(text.toString())
                } ?: FreeTextAnnotationClipboardSource(text.toString())
            }
            // Clips with neither an image nor a plain text MIME type cannot be pasted as
            // annotations.
            return null
        }
    }
}
