/*
 * Checks how calculateItemsBetweenHeaders splits a flat annotation list at page headers. An
 * annotation with page -1 that sits ahead of the first header is expected to come back alone as
 * the section that starts at index 0.
 */
package com.pspdfkit.internal.annotations

import android.graphics.RectF
import com.pspdfkit.annotations.NoteAnnotation
import com.pspdfkit.internal.views.outline.annotations.ListItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnnotationListHelperTest {
    @Test
    fun itemsWithoutAPageBeforeTheFirstHeaderFormTheirOwnSection() {
        val first = ListItem.AnnotationListItem(NoteAnnotation(-1, RectF(0f, 10f, 10f, 0f), "a", "Note"))
        val second = ListItem.AnnotationListItem(NoteAnnotation(1, RectF(0f, 10f, 10f, 0f), "b", "Note"))
        val items = listOf(first, ListItem.PageHeaderListItem(1), second)

        // Index 0 comes before any header, so the section ends at the header for page 1 and leaves
        // out the note that follows it.
        assertEquals(listOf(first), calculateItemsBetweenHeaders(0, items))
    }
}
