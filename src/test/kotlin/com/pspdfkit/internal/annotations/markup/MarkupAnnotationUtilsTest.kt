/*
 * Checks that mergeRectsIntoAnnotation appends rects that are new to a markup annotation and drops
 * those lying inside one it already has.
 */
package com.pspdfkit.internal.annotations.markup

import android.graphics.RectF
import com.pspdfkit.annotations.HighlightAnnotation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MarkupAnnotationUtilsTest {
    @Test
    fun mergingRectsAddsNewRectsAndDropsOnesContainedInOthers() {
        val annotation = HighlightAnnotation(0, listOf(RectF(0f, 20f, 100f, 0f)))

        // The first rect, 10..50 by 5..15, lies inside the existing 0..100 by 0..20, so only the
        // second one, at 40..60, is expected to be added.
        MarkupAnnotationUtils.mergeRectsIntoAnnotation(
            annotation,
            listOf(RectF(10f, 15f, 50f, 5f), RectF(0f, 60f, 100f, 40f)),
        )

        assertEquals(listOf(RectF(0f, 20f, 100f, 0f), RectF(0f, 60f, 100f, 40f)), annotation.rects)
    }
}
