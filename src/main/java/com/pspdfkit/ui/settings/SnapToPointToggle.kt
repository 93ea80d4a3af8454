package com.pspdfkit.ui.settings

import com.melsaro.presentation.settings.SettingsOptions
import com.melsaro.presentation.settings.SettingsState

@Suppress("FunctionName")
internal class SnapToPointToggle(
    private val updateOptions: (SettingsOptions) -> Unit,
    private val settingsState: SettingsState,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // The options are copied before being changed, so the state currently held is not mutated
        // and updateOptions receives a separate object.
        val settingsOptions = settingsState.options.clone()
        settingsOptions.snapToPoint = checked
        updateOptions(settingsOptions)
    }
}
