/*
 * Checks that StaticThumbnailLayout shows no thumbnails in double-page mode when the bar is too
 * narrow for one spread. The document is a reflection proxy that answers only getPageCount and
 * getPageSize. Any other call throws, so the test fails if the layout reads anything else.
 */
package com.pspdfkit.internal.ui.thumbnail

import com.pspdfkit.document.PdfDocument
import com.pspdfkit.internal.configuration.theming.StaticThumbnailBarThemeConfiguration
import com.pspdfkit.utils.Size
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class StaticThumbnailLayoutTest {
    /** A four-page document of 600x800 pages; nothing else of it is read. */
    private val document = Proxy.newProxyInstance(PdfDocument::class.java.classLoader, arrayOf(PdfDocument::class.java)) { _, method, _ ->
        when (method.name) {
            "getPageCount" -> 4
            "getPageSize" -> Size(600f, 800f)
            else -> throw UnsupportedOperationException(method.name)
        }
    } as PdfDocument

    /**
     * The timeout turns a layout loop that never finishes into a failure instead of a hung build.
     */
    @Test(timeout = 10_000)
    fun doublePagesInABarTooNarrowForOneSpreadShowNoThumbnails() {
        val layout = StaticThumbnailLayout(document)
        layout.updateThemeAttributes(10, true, false, false, StaticThumbnailBarThemeConfiguration(100, 130, false))

        layout.updateAvailableSpace(150)

        assertEquals(emptyList<Int>(), layout.displayedPages)
    }
}
