/*
 * Renders AmaliaBottomSheet in a bare ComponentActivity and checks that a click on the scrim calls
 * onDismissRequest exactly once. The compose rule is an empty one because Robolectric builds the
 * activity and the content is set on it directly. Both the compose idle wait and the main-looper
 * drain run before counting, so any dismissal callback that was posted has run.
 */
package nl.garnolin.mcdpg.amalia.common.compose.sheet

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AmaliaBottomSheetTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aTapOnTheScrimReportsTheDismissalOnce() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Counts the calls to onDismissRequest. A count above 1 would mean a single tap was
        // reported more than once.
        var dismissals = 0
        activity.setContent {
            AmaliaBottomSheet(onDismissRequest = { dismissals++ }) { Text("Sheet content") }
        }
        compose.waitForIdle()
        compose.onNodeWithText("Sheet content").assertIsDisplayed()

        // "Sluiten" is the Dutch close description the sheet gives its scrim by default.
        compose.onNodeWithContentDescription("Sluiten").performClick()
        compose.waitForIdle()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, dismissals)
    }
}
