package com.pspdfkit.internal.annotations.clipboard.sources

import android.graphics.RectF
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.FreeTextAnnotation
import com.pspdfkit.internal.utilities.ClipboardUtils
import java.util.Objects

internal class FreeTextAnnotationClipboardSource : AnnotationClipboardSource {

    constructor(text: String) : super() {
        // New free text sources start as 100x100 at the origin with 12pt text; the first argument
        // passed to FreeTextAnnotation is 0.
        currentAnnotation = createAnnotationForText(text)
    }

    constructor(annotation: FreeTextAnnotation) : super() {
        currentAnnotation = annotation
    }

    override fun updateSystemClipboard(): Boolean {
        (currentAnnotation as? FreeTextAnnotation)?.let {
            return ClipboardUtils.copyTextToClipboardWithToast(it.contents, it.name)
        }
        return false
    }

    /**
     * If the source was reset, the annotation is rebuilt so a reused source can hold the new text.
     */
    fun setText(text: String) {
        (currentAnnotation as? FreeTextAnnotation)?.apply {
            contents = text
        } ?: run {
            // Annotation was reset before, we need to recreate it with new text.
            currentAnnotation = createAnnotationForText(text)
        }
    }

    private fun createAnnotationForText(text: String) = FreeTextAnnotation(0, RectF(0f, 0f, 100f, 100f), text).apply {
        textSize = 12f
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FreeTextAnnotationClipboardSource) return false
        // Two sources are equal when their annotations have the same contents, and two reset
        // sources are also equal.
        return currentAnnotation?.contents == other.currentAnnotation?.contents
    }

    override fun hashCode(): Int {
        // Hashes only the contents, matching equals; a null annotation or contents hashes as 0.
        return Objects.hash(currentAnnotation?.contents ?: 0)
    }
}
