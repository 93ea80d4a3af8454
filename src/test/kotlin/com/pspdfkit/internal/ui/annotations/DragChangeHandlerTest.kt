/*
 * Checks DragChangeHandler against a list of one page header followed by two notes on page 0. It
 * is called with 48f, 1 and 2, which the test name reads as a downward drag onto the last item.
 * The handler is expected to set the destination index to 2 and clear the stop flag.
 */
package com.pspdfkit.internal.ui.annotations

import android.graphics.RectF
import android.os.Looper
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.pspdfkit.annotations.NoteAnnotation
import com.pspdfkit.internal.views.outline.annotations.ListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DragChangeHandlerTest {
    @Test
    fun draggingOntoTheLastItemDownwardKeepsReordering() {
        val items = listOf(
            ListItem.PageHeaderListItem(0),
            ListItem.AnnotationListItem(NoteAnnotation(0, RectF(10f, 40f, 40f, 10f), "First", "Note")),
            ListItem.AnnotationListItem(NoteAnnotation(0, RectF(60f, 90f, 90f, 60f), "Second", "Note")),
        )
        // Both states start at values the handler must change, -1 and true, so the asserts prove
        // that it wrote each of them.
        val destinationIndex = mutableIntStateOf(-1)
        val shouldStop = mutableStateOf(true)

        DragChangeHandler(items, mutableFloatStateOf(0f), mutableIntStateOf(-1), destinationIndex, shouldStop)(48f, 1, 2)

        assertEquals(2, destinationIndex.intValue)
        assertFalse(shouldStop.value)
        // Compose's main-thread frame dispatcher outlives the test: the state writes above schedule a frame there, which must
        // run here, else it holds the next test's effects.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
