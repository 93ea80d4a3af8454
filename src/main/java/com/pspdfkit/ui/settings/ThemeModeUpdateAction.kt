package com.pspdfkit.ui.settings

import com.melsaro.presentation.settings.SettingsOptions
import com.melsaro.presentation.settings.SettingsState
import com.pspdfkit.configuration.theming.ThemeMode

/**
 * Click handler that replaces the options with a copy carrying the chosen theme mode.
 */
internal class ThemeModeUpdateAction(
    private val updateOptions: (SettingsOptions) -> Unit,
    private val settingsState: SettingsState,
    private val mode: ThemeMode
) : Function0<Unit> {
    public override fun invoke() {
        // Changes a copy rather than the current options, so the update passes through
        // updateOptions.
        updateOptions(
            settingsState.options.clone()
                .apply { themeMode = mode })
    }
}
