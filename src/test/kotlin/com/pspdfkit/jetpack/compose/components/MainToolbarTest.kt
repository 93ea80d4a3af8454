/*
 * Shows MainToolbar for a document state built from a file URI and checks that the document's
 * title is on screen.
 */
package com.pspdfkit.jetpack.compose.components

import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.pspdfkit.jetpack.compose.interactors.rememberDocumentState
import com.pspdfkit.jetpack.compose.utilities.ExperimentalPSPDFKitApi
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalPSPDFKitApi::class)
@RunWith(RobolectricTestRunner::class)
class MainToolbarTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theToolbarShowsTheDocumentTitle() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The file is never written; the expected title is its name without the .pdf extension.
        val document = Uri.fromFile(File(activity.cacheDir, "Quick Guide.pdf"))

        activity.setContent { MainToolbar(documentState = rememberDocumentState(document)) }

        compose.onNodeWithText("Quick Guide").assertIsDisplayed()
        // Idling afterwards runs any work still posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
