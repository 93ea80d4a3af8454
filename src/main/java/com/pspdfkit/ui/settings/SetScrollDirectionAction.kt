package com.pspdfkit.ui.settings

import com.melsaro.presentation.settings.SettingsOptions
import com.melsaro.presentation.settings.SettingsState
import com.pspdfkit.configuration.page.PageScrollDirection

/**
 * Changes only the scroll direction and keeps the current scroll and layout modes, unlike the
 * scroll mode action.
 */
internal class SetScrollDirectionAction(
    private val updateOptions: (SettingsOptions) -> Unit,
    private val settingsState: SettingsState,
    private val direction: PageScrollDirection
) : () -> Unit {
    override fun invoke() {
        val newOptions = settingsState.options.clone()
        newOptions.scrollDirection = direction
        updateOptions(newOptions)
    }
}
