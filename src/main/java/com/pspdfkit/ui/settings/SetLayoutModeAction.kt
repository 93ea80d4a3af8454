package com.pspdfkit.ui.settings

import com.melsaro.presentation.settings.SettingsOptions
import com.melsaro.presentation.settings.SettingsState
import com.pspdfkit.configuration.page.PageLayoutMode

/**
 * Changes only the layout mode; scroll mode and direction are carried over from the copy
 * unchanged.
 */
internal class SetLayoutModeAction(
    private val updateOptions: (SettingsOptions) -> Unit,
    private val settingsState: SettingsState,
    private val mode: PageLayoutMode
) : () -> Unit {
    override fun invoke() {
        val options = settingsState.options.clone()
        options.layoutMode = mode
        updateOptions(options)
    }
}
