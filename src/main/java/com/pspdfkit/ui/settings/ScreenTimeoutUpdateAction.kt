package com.pspdfkit.ui.settings

import com.melsaro.presentation.settings.SettingsOptions
import com.melsaro.presentation.settings.SettingsState

/**
 * Toggle handler mapping the switch state onto the screen timeout stored in the options.
 */
internal class ScreenTimeoutUpdateAction(
    private val updateOptions: (SettingsOptions) -> Unit,
    private val settingsState: SettingsState
) : Function1<Boolean, Unit> {
    public override fun invoke(checked: Boolean) {
        updateOptions(
            settingsState.options.clone()
                .apply { screenTimeoutMillis = if (checked) Long.MAX_VALUE else 0L })
    }
}
