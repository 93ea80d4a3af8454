/*
 * Renders BookmarkListItemContent for each bookmark of a BookmarkListViewModel attached to a small
 * two-page PDF. It checks that each title is shown and that tapping one hands that bookmark to
 * onBookmarkClicked, whose page index the test records. The PDF is written to the activity's
 * cache, opened and attached, and the bookmarks are set, all before the content is composed. A
 * second test checks that addDirtyPage yields a new state, unequal to the old one, that holds the
 * page.
 */
package com.pspdfkit.internal.ui.bookmarks

import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.pspdfkit.bookmarks.Bookmark
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.document.PdfDocumentLoader
import com.pspdfkit.internal.bookmarks.BookmarkListViewModel
import com.pspdfkit.internal.configuration.theming.OutlineViewThemeConfiguration
import com.pspdfkit.internal.model.InternalDocument
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BookmarkListItemContentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theListShowsEachBookmarkAndATapHandsItsPageOn() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // A minimal PDF with a catalog, a page tree and two pages, so the bookmarks for page
        // indices 0 and 1 point at pages that exist.
        val pdf = File(activity.cacheDir, "bookmarks.pdf").apply {
            writeText(
                "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n" +
                    "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n" +
                    "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] >> endobj\n" +
                    "4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] >> endobj\n" +
                    "trailer << /Root 1 0 R >>\n%%EOF\n",
            )
        }
        val document = PdfDocumentLoader.openDocument(activity, Uri.fromFile(pdf)) as InternalDocument
        val viewModel = BookmarkListViewModel()
        viewModel.attachDocument(activity, document, PdfConfiguration.Builder().build())
        viewModel.setBookmarks(listOf(Bookmark("Introduction", 0), Bookmark("Summary", 1)))
        var handedPage: Int? = null

        activity.setContent {
            val state = viewModel.state.collectAsState().value
            val theme = remember { OutlineViewThemeConfiguration(activity) }
            val values = BookmarkListValues(activity, LocalDensity.current)
            LazyColumn {
                items(state.bookmarks) { bookmark ->
                    val off = remember { mutableStateOf(false) }
                    Row {
                        BookmarkListItemContent(
                            theme, state, bookmark, state.bookmarks, values, isInEditingMode = off, bookmarkAdditionInProgress = off,
                            onBookmarkClicked = { handedPage = it.pageIndex }, editedBookmark = remember { mutableStateOf(null) }, renameDialogVisible = off,
                        )
                    }
                }
            }
        }

        compose.onNodeWithText("Introduction").assertIsDisplayed()
        compose.onNodeWithText("Summary").assertIsDisplayed().performClick()
        // "Summary" is the bookmark for page index 1, so the click handler must have received that
        // bookmark.
        assertEquals(1, handedPage)
        // Runs the work the composition left on the main looper, so it does not carry over into
        // the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun markingAPageDirtyGivesANewState() {
        val viewModel = BookmarkListViewModel()
        val before = viewModel.state.value

        // The state is expected to be replaced with an unequal value rather than changed in place,
        // which the assertNotEquals below checks.
        viewModel.addDirtyPage(1)

        assertNotEquals(before, viewModel.state.value)
        assertEquals(setOf(1), viewModel.state.value.dirtyPages)
    }
}
