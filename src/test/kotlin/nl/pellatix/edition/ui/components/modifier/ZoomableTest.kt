/*
 * Hosts a 200 dp box with Modifier.zoomable in a bare Robolectric activity and records every value
 * passed to onZoomChanged. The test sends two double taps through the compose rule and waits for
 * idle after each, so the zoom change has settled before the latest report is read. Only the last
 * recorded value is asserted, so repeated reports of the same state do not fail the test.
 */
package nl.pellatix.edition.ui.components.modifier

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Modifier.zoomable as the image gallery uses it: it tells whether the image is zoomed (the gallery pages only when not). */
@RunWith(RobolectricTestRunner::class)
class ZoomableTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aDoubleTapZoomsInAndTellsSoAndASecondOneZoomsOutAndTellsSo() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Every report in order of arrival; only the latest one matters to the asserts.
        val zoomed = mutableListOf<Boolean>()
        activity.setContent {
            Box(Modifier.size(200.dp).testTag("image").zoomable(onZoomChanged = { zoomed += it }))
        }
        compose.waitForIdle()

        // First double tap: the box must report that it is zoomed in.
        compose.onNodeWithTag("image").performTouchInput { doubleClick() }
        compose.waitForIdle()
        assertEquals(true, zoomed.last())

        // Second double tap on the already zoomed box: the last report must say it is no longer
        // zoomed.
        compose.onNodeWithTag("image").performTouchInput { doubleClick() }
        compose.waitForIdle()
        assertEquals(false, zoomed.last())
    }
}
