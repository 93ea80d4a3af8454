package com.pspdfkit.internal.views.outline.annotations

import android.graphics.RectF
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.NoteAnnotation
import com.pspdfkit.document.PdfDocumentLoader
import com.pspdfkit.internal.model.InternalDocument
import java.io.File
import java.util.EnumSet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnnotationListProviderTest {
    @Test
    fun movingTheTopAnnotationOntoTheLastEntryPutsItBelowThatOne() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val pdf = File(activity.cacheDir, "notes.pdf").apply {
            writeText(
                "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj\n" +
                    "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n",
            )
        }
        val document = PdfDocumentLoader.openDocument(activity, Uri.fromFile(pdf)) as InternalDocument
        val bottom = NoteAnnotation(0, RectF(0f, 10f, 10f, 0f), "bottom", "Note")
        val top = NoteAnnotation(0, RectF(0f, 10f, 10f, 0f), "top", "Note")
        document.annotationProvider.addAnnotationToPage(bottom)
        document.annotationProvider.addAnnotationToPage(top)
        var shown = emptyList<AnnotationListItem>()
        val provider = AnnotationListProvider(EnumSet.of(AnnotationType.NOTE), object : AnnotationListProvider.AnnotationListListener {
            override fun onItemsChanged(annotations: List<AnnotationListItem>, isLoadingAnnotations: Boolean) {
                shown = annotations.toList()
            }
        }, null)
        provider.document = document
        provider.reloadAnnotations()
        repeat(200) {
            if (shown.size < 2) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        // The list shows the top annotation first; it is moved down (+1) onto the last entry. Callers reach
        // reorderItems through moveItem, which first asks the licence whether annotations may be edited.
        AnnotationListProvider::class.java
            .getDeclaredMethod("reorderItems", AnnotationListItem::class.java, AnnotationListItem::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .invoke(provider, shown[0], shown[1], 1)

        assertEquals(listOf(bottom, top), shown.map { it.getAnnotation() })
        assertEquals(listOf(top, bottom), document.annotationProvider.getAnnotations(0))
    }
}
