package com.pspdfkit.internal.ui.dialog.stamps

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pspdfkit.annotations.stamps.StampPickerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * A view model, which holds the [StampData] and the selected item for the StampPicker.
 */
internal class StampPickerViewModel : ViewModel() {

    private val _state: MutableStateFlow<StampData> = MutableStateFlow(StampData())
    val state: StateFlow<StampData> = _state.asStateFlow()

    private val _selectedItem: MutableStateFlow<StampPickerItem?> = MutableStateFlow(null)
    val selectedItem: StateFlow<StampPickerItem?> = _selectedItem.asStateFlow()

    /**
     * Replaces the whole state, overwriting any isCustomCreatorOpen set earlier.
     */
    fun setState(data: StampData) {
        _state.update { data }
    }

    fun setSelectedItem(item: StampPickerItem?) {
        _selectedItem.update { item }
    }

    fun setCustomStampCreatorOpen(customStampCreatorOpen: Boolean) {
        // Copies the current state, keeping every other field and changing only the creator-open
        // flag.
        _state.update {
            it.copy(
                isCustomCreatorOpen = customStampCreatorOpen,
            )
        }
    }

    companion object {
        /**
         * One shared stateless factory; it returns a new StampPickerViewModel whatever class is
         * requested, so it must only be used for this type.
         */
        private val FACTORY = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                return StampPickerViewModel() as T
            }
        }

        fun getFactory(): ViewModelProvider.Factory {
            return FACTORY
        }
    }
}
