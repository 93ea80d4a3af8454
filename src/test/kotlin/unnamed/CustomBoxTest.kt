/*
 * Checks that CustomBox measures as wide as its widest child when its width is unbounded. A
 * Robolectric activity hosts the content, and the empty compose rule waits for it to settle. The
 * width reported by onSizeChanged is then compared with 60.dp in pixels.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** CustomBox, the native ads' box: its children stacked, each after the first capped at the first one's height. */
@RunWith(RobolectricTestRunner::class)
class CustomBoxTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aBoxInAHorizontallyScrollingRowTakesItsWidestChildsWidth() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var expected = 0
        var width = -1
        activity.setContent {
            // Converted inside composition, where LocalDensity supplies the activity's density.
            expected = with(LocalDensity.current) { 60.dp.roundToPx() }
            // horizontalScroll gives the Row's children an unbounded maximum width, so the box's
            // width comes from its children alone.
            Row(Modifier.horizontalScroll(rememberScrollState())) {
                CustomBox(Modifier.onSizeChanged { width = it.width }) {
                    Box(Modifier.size(40.dp, 20.dp))
                    // At 60.dp against 40.dp, this child sets the expected width.
                    Box(Modifier.size(60.dp, 80.dp))
                }
            }
        }
        // Lets composition, layout and the onSizeChanged callback run before width is read;
        // without a layout pass width would stay -1.
        compose.waitForIdle()

        assertEquals(expected, width)
    }
}
