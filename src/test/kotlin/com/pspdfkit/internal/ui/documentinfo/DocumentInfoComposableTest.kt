/*
 * Writes a one-page PDF whose Info dictionary carries a title and an author, and loads it into
 * DocumentInfoViewModel. It renders DocumentInfoComposable from the view model's public state,
 * then checks that the content heading and both metadata values are on screen. collectAsState
 * keeps the screen in step with any state the view model publishes after the content is set.
 */
package com.pspdfkit.internal.ui.documentinfo

import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.pspdfkit.R
import com.pspdfkit.document.PdfDocumentLoader
import com.pspdfkit.internal.documentinfo.DocumentInfoViewModel
import com.pspdfkit.internal.model.InternalDocument
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DocumentInfoComposableTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theScreenListsTheTitleAndAuthorOfTheLoadedDocument() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val pdf = File(activity.cacheDir, "info.pdf").apply {
            // Object 4 is the Info dictionary that the trailer names; its Title and Author strings
            // are what the asserts below look for.
            writeText(
                "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n" +
                    "2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj\n" +
                    "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] >> endobj\n" +
                    "4 0 obj << /Title (Quick Guide) /Author (Jan Jansen) >> endobj\n" +
                    "trailer << /Root 1 0 R /Info 4 0 R >>\n%%EOF\n",
            )
        }
        val viewModel = DocumentInfoViewModel()
        viewModel.loadDocument(activity, PdfDocumentLoader.openDocument(activity, Uri.fromFile(pdf)) as InternalDocument)

        // The trailing lambda is left empty because the test only reads what is displayed.
        activity.setContent { DocumentInfoComposable(state = viewModel.publicState.collectAsState().value) {} }

        compose.onNodeWithText(activity.getString(R.string.pspdf__document_info_content)).assertIsDisplayed()
        compose.onNodeWithText("Quick Guide").assertIsDisplayed()
        compose.onNodeWithText("Jan Jansen").assertIsDisplayed()
        // Runs the work left on the main looper before the test ends, so it does not carry into
        // the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
