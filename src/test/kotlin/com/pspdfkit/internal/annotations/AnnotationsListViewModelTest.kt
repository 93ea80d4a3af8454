/*
 * Checks that AnnotationsListViewModel puts a page header before each page's annotations, and that
 * feeding it the same list twice does not add a second header.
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
class AnnotationsListViewModelTest {
    @Test
    fun aReloadedListKeepsItsPageHeader() {
        val note = ListItem.AnnotationListItem(NoteAnnotation(0, RectF(0f, 10f, 10f, 0f), "a", "Note"))
        val viewModel = AnnotationsListViewModel()

        viewModel.updateAnnotations(listOf(note), isLoadingAnnotations = false)
        // This repeated identical update is the case under test: the resulting list must still
        // hold one header, not two.
        viewModel.updateAnnotations(listOf(note), isLoadingAnnotations = false)

        assertEquals(listOf(ListItem.PageHeaderListItem(0), note), viewModel.state.value.annotations)
    }
}
