/*
 * Checks that SnackBarWithOnAutomaticDismissAction asks for haptic feedback only when its view
 * data sets withHapticFeedback. Two snack bars are composed side by side under the app theme, with
 * LocalHapticFeedback replaced by a fake that records every feedback request. One snack bar leaves
 * the flag at its default and the other sets it. After the effects have run, the content is
 * cleared and the activity destroyed, and exactly one recorded pulse must remain.
 */
package nl.pellatix.edition.ui.components.snackbar

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.ui.di.DpgBrandModule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SnackBarWithOnAutomaticDismissActionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun onlyASnackBarThatAsksForHapticFeedbackVibrates() {
        val pulses = mutableListOf<String>()
        // Records the feedback type's text per call; only the number of calls is asserted.
        val haptics = object : HapticFeedback {
            override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) { pulses += "$hapticFeedbackType" }
        }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            // The theme supplies the colors and styles the snack bars read from composition.
            AppTheme(brand = DpgBrandModule().providesDpgBrand()) {
                CompositionLocalProvider(LocalHapticFeedback provides haptics) {
                    // Each snack bar has its own host state, so the two do not share one queue.
                    SnackBarWithOnAutomaticDismissAction(SnackBarViewData(RawString("Author followed")), SnackbarHostState()) {}
                    SnackBarWithOnAutomaticDismissAction(SnackBarViewData(RawString("Bookmarked"), withHapticFeedback = true), SnackbarHostState()) {}
                }
            }
        }
        compose.waitForIdle()
        // The snack bars' pending effects end with their content, so no later test waits on them.
        controller.get().setContent {}
        compose.waitForIdle()
        controller.destroy()

        // One pulse, from the snack bar that set withHapticFeedback; the one with the default flag
        // must add none.
        assertEquals(1, pulses.size)
    }
}
