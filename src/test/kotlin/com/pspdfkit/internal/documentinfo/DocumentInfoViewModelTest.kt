/*
 * Checks the editing toggle of DocumentInfoViewModel when no document has been loaded. Entering
 * editing mode reports no failure, while leaving it is expected to set savedFailed.
 */
package com.pspdfkit.internal.documentinfo

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DocumentInfoViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun leavingEditingModeOfAReadOnlyDocumentReportsAFailedSave() {
        val viewModel = DocumentInfoViewModel()

        viewModel.toggleEditingMode(context)
        assertTrue(viewModel.publicState.value.isInEditingMode)
        assertFalse(viewModel.publicState.value.savedFailed)

        // Leaving editing mode is the step that tries to save, so savedFailed is expected to turn
        // true only here.
        viewModel.toggleEditingMode(context)
        assertFalse(viewModel.publicState.value.isInEditingMode)
        assertTrue(viewModel.publicState.value.savedFailed)
    }
}
