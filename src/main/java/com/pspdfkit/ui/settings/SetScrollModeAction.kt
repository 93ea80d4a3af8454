package com.pspdfkit.ui.settings

import com.melsaro.presentation.settings.SettingsOptions
import com.melsaro.presentation.settings.SettingsState
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollMode

/**
 * Each action copies the options before changing them, so the state held by settingsState is never
 * mutated in place.
 */
internal class SetScrollModeAction(
    private val updateOptions: (SettingsOptions) -> Unit,
    private val settingsState: SettingsState,
    private val mode: PageScrollMode
) : () -> Unit {
    override fun invoke() {
        val options = settingsState.options.clone()
        options.scrollMode = mode
        // Changing the scroll mode resets the layout mode to automatic.
        options.layoutMode = PageLayoutMode.AUTO
        updateOptions(options)
    }
}
