package com.pspdfkit.ui.settings

import com.melsaro.presentation.settings.SettingsOptions
import com.melsaro.presentation.settings.SettingsState
import com.melsaro.presentation.settings.SettingsStyle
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

/** View Model for settings. */
internal class SettingsViewModel : ViewModel() {

    // Holds Settings state
    private val mutableState: MutableStateFlow<SettingsState> = MutableStateFlow(SettingsState())

    val state: StateFlow<SettingsState> = mutableState.asStateFlow()
    private var originalSettingsOptions = state.value.options

    /**
     * Initializes the view model with the given settings options and the optional current
     * options to display.
     */
    fun init(
        settingsOptions: SettingsOptions,
        currentOptions: SettingsOptions?,
        context: Context,
    ) {
        if (!shouldShowScreenTimeoutSwitch(settingsOptions.screenTimeoutMillis)) {
            // This changes the caller's list in place. The screen awake item is removed for any
            // timeout other than 0 or Long.MAX_VALUE.
            settingsOptions.visibleItems.remove(SettingsMenuItemType.SCREEN_AWAKE)
        }

        // Continuous scrolling always uses the automatic page layout mode.
        preventUiReflectingIncompatibleModes(settingsOptions)
        val newSettingsOptions = currentOptions ?: settingsOptions
        originalSettingsOptions = settingsOptions

        mutableState.update {
            // The change flag compares against the options passed to init, not those in current
            // options, so a restored session can start out marked as changed.
            val hasChanges = !originalSettingsOptions.isEqualTo(newSettingsOptions)
            // Builds from state.value rather than the lambda argument. A concurrent update between
            // the read and the write could therefore be overwritten.
            state.value.copy(newSettingsOptions, hasChanges, SettingsStyle(context))
        }
    }

    /** Updates the chosen settings option. */
    fun updateOptions(settingsOptions: SettingsOptions) {
        mutableState.update {
            val hasChanges = !originalSettingsOptions.isEqualTo(settingsOptions)
            state.value.copy(settingsOptions, hasChanges)
        }
    }

    private fun preventUiReflectingIncompatibleModes(settingsOptions: SettingsOptions) {
        // This sets the layout mode on the passed-in options before they are stored as the
        // original. The adjusted mode therefore never counts as a change.
        if (settingsOptions.scrollMode == PageScrollMode.CONTINUOUS) {
            settingsOptions.layoutMode = PageLayoutMode.AUTO
        }
    }

    // The screen timeout switch is only shown for a timeout of 0 or Long.MAX_VALUE.
    private fun shouldShowScreenTimeoutSwitch(screenTimeout: Long): Boolean {
        return screenTimeout == 0L || screenTimeout == Long.MAX_VALUE
    }

    companion object {
        val Factory: ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                    // This is an unchecked cast, so it only works when the requested class is
                    // SettingsViewModel.
                    return SettingsViewModel() as T
                }
            }
    }
}
