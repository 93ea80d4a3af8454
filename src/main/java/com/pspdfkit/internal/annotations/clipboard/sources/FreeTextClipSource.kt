package com.pspdfkit.internal.annotations.clipboard.sources

import android.graphics.RectF
import com.pspdfkit.annotations.FreeTextAnnotation
import com.pspdfkit.internal.utilities.ClipboardUtils
import java.util.Objects

/**
 * Clipboard source for free text; equality and hashing depend only on the annotation's contents.
 */
internal class FreeTextClipSource : ClipboardSource {

    constructor(text: String) {
        setAnnotation(createAnnotation(text))
    }

    constructor(freeTextAnnotation: FreeTextAnnotation) {
        setAnnotation(freeTextAnnotation)
    }

    /**
     * New annotations sit on page 0 in a fixed 100 by 100 box with text size 12.
     */
    private fun createAnnotation(text: String): FreeTextAnnotation {
        return FreeTextAnnotation(
            /* pageIndex = */ 0,
            /* boundingBox = */ RectF(0f, 0f, 100f, 100f),
            /* text = */ text
        ).apply {
            textSize = 12f
        }
    }

    fun setText(text: String) {
        val freeText = getAnnotation()
        // If the held annotation is missing or not free text, a new free text annotation replaces
        // it.
        if (freeText is FreeTextAnnotation) {
            freeText.contents = text
        } else {
            setAnnotation(createAnnotation(text))
        }
    }

    override fun hasContent(): Boolean {
        val freeText = getAnnotation()
        if (freeText is FreeTextAnnotation) {
            val text = freeText.contents
            val toastMessage = freeText.name
            // The annotation name is passed as the toast message, and the helper's result becomes
            // the return value.
            return ClipboardUtils.copyTextToClipboardWithToast(text, toastMessage)
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FreeTextClipSource) return false

        return getAnnotation()?.contents == other.getAnnotation()?.contents
    }

    override fun hashCode(): Int {
        // With no annotation, 0 is hashed in place of contents.
        return Objects.hash(getAnnotation()?.contents ?: 0)
    }
}
