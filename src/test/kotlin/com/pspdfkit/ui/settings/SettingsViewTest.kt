/*
 * Shows SettingsView for a SettingsViewModel, taps the horizontal preset and checks that the view
 * model's state now has a horizontal scroll direction and saving enabled. The content collects the
 * view model's state, so each update is recomposed. The view reports option changes through
 * viewModel::updateOptions.
 */
package com.pspdfkit.ui.settings

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.melsaro.presentation.settings.SettingsOptions
import com.pspdfkit.R
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.configuration.settings.SettingsMenuItemType
import com.pspdfkit.configuration.theming.ThemeMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.EnumSet

@RunWith(RobolectricTestRunner::class)
class SettingsViewTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun choosingTheHorizontalPresetReachesTheSettingsOptions() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = SettingsViewModel()
        // The menu offers presets and scroll direction. Scrolling starts vertical and continuous,
        // so the horizontal choice is a change.
        viewModel.init(
            SettingsOptions(
                PageScrollDirection.VERTICAL, PageScrollMode.CONTINUOUS, PageLayoutMode.AUTO, ThemeMode.DEFAULT, 0L,
                EnumSet.of(SettingsMenuItemType.PRESETS, SettingsMenuItemType.SCROLL_DIRECTION), false, false, false
            ),
            null,
            activity
        )
        activity.setContent {
            val state by viewModel.state.collectAsState()
            SettingsView(state, {}, viewModel::updateOptions)
        }

        // The label is looked up from its string resource, so the preset is found by the
        // resource's text in any locale.
        compose.onNodeWithText(activity.getString(R.string.pspdf__settings_menu_horizontal)).performClick()
        // waitForIdle lets the click's update reach the state flow before it is read.
        compose.waitForIdle()

        assertEquals(PageScrollDirection.HORIZONTAL, viewModel.state.value.options.scrollDirection)
        assertTrue(viewModel.state.value.saveEnabled)
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
