/*
 * Checks that a custom PreferenceItemStyle sets the font sizes used for a PreferenceOption's title
 * and description. The sizes are read from each text node's semantics: the GetTextLayoutResult
 * action appends the node's text layout to a list, and that layout's input style holds the size
 * actually applied. The content is cleared and the activity destroyed before the assert, so
 * nothing of the composition outlives the test.
 */
package nl.pellatix.edition.ui.components.preferenceitem

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceItemTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aCustomStyleSizesTheTitleAndDescription() {
        val custom = object : PreferenceItemStyle {
            override val titleTextStyle: TextStyle
                // Composable getters, matching the interface, so these styles can only be read
                // inside a composition.
                @Composable get() = TextStyle(fontSize = 30.sp)
            override val descriptionTextStyle: TextStyle
                @Composable get() = TextStyle(fontSize = 11.sp)
        }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            PreferenceItem.PreferenceOption(titleText = "Automatic", descriptionText = "Follows the system", customStyle = custom)
        }
        compose.waitForIdle()

        val sizes = listOf("Automatic", "Follows the system").map { text ->
            val layouts = mutableListOf<TextLayoutResult>()
            // Uses the unmerged tree so each text is found as its own node rather than merged into
            // its row; the action appends the layout to the given list.
            compose.onNodeWithText(text, useUnmergedTree = true).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action?.invoke(layouts)
            // single() fails if the node produced no layout or more than one.
            layouts.single().layoutInput.style.fontSize
        }
        // Empty content disposes the composition before the activity is destroyed.
        controller.get().setContent {}
        compose.waitForIdle()
        controller.destroy()

        // 30 sp for the title and 11 sp for the description, in the order the texts were looked
        // up.
        assertEquals(listOf(30.sp, 11.sp), sizes)
    }
}
