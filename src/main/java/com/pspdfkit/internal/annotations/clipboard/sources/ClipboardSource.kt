package com.pspdfkit.internal.annotations.clipboard.sources

import android.content.ClipData
import android.content.ClipDescription
import android.text.TextUtils
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.FreeTextAnnotation
import com.pspdfkit.annotations.StampAnnotation

/**
 * Holds one annotation for the clipboard; the base class never reports content, and subclasses
 * decide how their content is placed on the system clipboard.
 */
internal open class ClipboardSource private constructor(
    private var annotation: Annotation?
) {

    constructor() : this(null)

    open fun getAnnotation(): Annotation? {
        return annotation
    }

    open fun hasAnnotation(): Boolean {
        return getAnnotation() != null
    }

    open fun clear() {
        setAnnotation(null)
    }

    open fun setAnnotation(value: Annotation?) {
        this.annotation = value
    }

    open fun hasContent(): Boolean {
        return false
    }

    internal companion object Factory {

        /**
         * Converts a [ClipData] object into a [ClipboardSource].
         *
         * @param clipData The [ClipData] object to convert.
         * @param oldSources List of sources that may be reused for a new clipboard source.
         * @return The [ClipboardSource] object or `null` if `clipData` has no usable image or text content.
         */
        fun fromClipData(clipData: ClipData, oldSources: List<ClipboardSource>): ClipboardSource? {
            // Images are checked before plain text, so a clip that offers both becomes a stamp
            // source. Only the first item of the clip is read.
            if (clipData.description.hasMimeType("image/*")) {
                val item = clipData.getItemAt(0)
                val imageUri = item.uri ?: return null
                // An existing stamp source for the same URI is returned unchanged, keeping any
                // annotation it already loaded.
                val reuseSource = oldSources.firstOrNull {
                    it is StampClipSource && it.getImageUri() == imageUri
                }
                return reuseSource ?: StampClipSource(imageUri)
            } else if (clipData.description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                val item = clipData.getItemAt(0)
                val text = item.text
                // Null or empty text yields no source at all.
                if (TextUtils.isEmpty(text)) {
                    return null
                }
                // The first free text source found is reused and its text overwritten in place,
                // rather than allocating a new one.
                val reuseSource = oldSources.firstOrNull {
                    it is FreeTextClipSource
                }?.apply {
                    (this as FreeTextClipSource).setText(text.toString())
                }
                return reuseSource ?: FreeTextClipSource(text.toString())
            }
            return null
        }

        /**
         * Converts an [Annotation] into a [ClipboardSource].
         */
        fun fromAnnotation(annotation: Annotation): ClipboardSource {
            // Only detached annotations may be wrapped; an attached one throws
            // IllegalStateException here.
            check(!annotation.isAttached) { "Annotation must be detached from document before it can be added to clipboard!" }

            // Types other than free text and stamp get a plain source whose hasContent() is always
            // false.
            return when (annotation) {
                is FreeTextAnnotation -> {
                    FreeTextClipSource(annotation)
                }
                is StampAnnotation -> {
                    StampClipSource(annotation)
                }
                else -> ClipboardSource(annotation)
            }
        }
    }
}
