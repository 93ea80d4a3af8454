/*
 * Checks the onVerticalScroll modifier inside a real composition. A swipe made while the enabled
 * flow is false is not reported. After the flow turns true, a second swipe up on the same
 * DragState produces exactly one ScrollUp, so the earlier touch leaves nothing behind that blocks
 * it.
 */
package nl.pellatix.edition.feature.component.pdfviewer.presentation.utils

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VerticalScrollDirectionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aSwipeUpIsReportedOnceScrollingIsEnabledAfterAnEarlierTouch() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // As PdfViewModel starts it: off until the shown page reports its normal zoom.
        val enabled = MutableStateFlow(false)
        // Records every direction the modifier reports, in order.
        val scrolls = mutableListOf<VerticalScrollDirection>()
        // One DragState is kept across both gestures, which is what lets an earlier touch affect a
        // later one.
        val dragState = DragState()
        activity.setContent {
            // The gesture threshold is 100 px.
            Box(Modifier.fillMaxSize().testTag("page").onVerticalScroll(enabled, dragState, { scrolls += it }, gestureThreshold = 100f))
        }

        // The reader touches the page before scrolling is enabled, then swipes up once it is.
        compose.onNodeWithTag("page").performTouchInput { swipeUp() }
        compose.waitForIdle()
        // The flow changes while the modifier is composed, and the modifier reads the new value
        // without being recomposed with new arguments.
        enabled.value = true
        compose.waitForIdle()
        compose.onNodeWithTag("page").performTouchInput { swipeUp() }
        compose.waitForIdle()

        // Only the second swipe was reported; the swipe made while scrolling was disabled produced
        // nothing.
        assertEquals(listOf(VerticalScrollDirection.ScrollUp), scrolls)
        // Drains pending main-looper work before the activity is left behind.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
