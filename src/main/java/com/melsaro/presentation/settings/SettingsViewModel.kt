package com.melsaro.presentation.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.configuration.settings.SettingsMenuItemType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class SettingsViewModel : ViewModel() {

    private val _state = MutableStateFlow(SettingsState())
    val state: StateFlow<SettingsState> = _state.asStateFlow()

    private var lastAppliedOptions = state.value.options

    /**
     * Enables saving only while the edited options differ from the last applied ones.
     */
    fun updateOptions(settingsOptions: SettingsOptions) {
        _state.update {
            state.value.copy(
                options = settingsOptions,
                saveEnabled = !lastAppliedOptions.isEqualTo(settingsOptions)
            )
        }
    }

    /**
     * Mutates settingsOptions in place: it may remove SCREEN_AWAKE and reset layoutMode. Pass a
     * clone if the caller's copy must stay unchanged.
     */
    fun applyOptions(
        settingsOptions: SettingsOptions,
        currentOptions: SettingsOptions?,
        context: Context
    ) {
        // keep the screen-awake item only when the timeout is 0 or Long.MAX_VALUE
        if (!isScreenTimeoutDisabled(settingsOptions.screenTimeoutMillis)) {
            // A finite timeout such as 30000 drops the item; 0 or Long.MAX_VALUE keeps it.
            settingsOptions.visibleItems.remove(SettingsMenuItemType.SCREEN_AWAKE)
        }

        // set default layout mode when continuous scroll mode is used
        normalizeLayout(settingsOptions)

        // show the given current options, falling back to the applied ones
        val options = currentOptions ?: settingsOptions


        // Must be set before the state update so saveEnabled compares against the newly applied
        // options; with no currentOptions it is false.
        lastAppliedOptions = settingsOptions
        _state.update {
            state.value.copy(
                options = options,
                saveEnabled = !lastAppliedOptions.isEqualTo(options),
                theme = SettingsStyle(context)
            )
        }
    }

    /**
     * Continuous scrolling always forces AUTO; per-page keeps the chosen layout.
     */
    private fun normalizeLayout(settingsOptions: SettingsOptions) {
        if (settingsOptions.scrollMode == PageScrollMode.CONTINUOUS) {
            settingsOptions.layoutMode = PageLayoutMode.AUTO
        }
    }

    private fun isScreenTimeoutDisabled(screenTimeoutMillis: Long): Boolean {
        return screenTimeoutMillis == 0L || screenTimeoutMillis == Long.MAX_VALUE
    }

    companion object {
        /**
         * The factory ignores modelClass and extras; the unchecked cast holds only when it is
         * asked for SettingsViewModel.
         */
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                SettingsViewModel() as T
        }
    }
}
