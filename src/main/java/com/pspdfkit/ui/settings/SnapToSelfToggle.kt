package com.pspdfkit.ui.settings

import com.melsaro.presentation.settings.SettingsOptions
import com.melsaro.presentation.settings.SettingsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("FunctionName")
internal class SnapToSelfToggle(
    private val updateOptions: (SettingsOptions) -> Unit,
    private val settingsState: SettingsState,
    private val coroutineScope: CoroutineScope,
    private val state: LazyListState,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // The options are changed on a copy, so the state currently held is not modified in place.
        val settingsOptions = settingsState.options.clone()
        settingsOptions.snapToSelf = checked
        // Toggling snap-to-self in either direction always turns smart guides off.
        settingsOptions.showSmartGuides = false
        updateOptions(settingsOptions)
        // The list scrolls only when the option is switched on, so whatever follows scrolls into
        // view; turning it off leaves the position unchanged.
        if (checked) {
            coroutineScope.launch {
                // This scrolls 600 px over 500 ms after a 200 ms delay, which lets the toggle's
                // change settle before the list moves.
                state.animateScrollBy(600f, tween(500, 200))
            }
        }
    }
}
