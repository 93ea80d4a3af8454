package nl.pellatix.ui.widget.number.picker

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The item a [NumberPicker] has selected; it follows the picker as it scrolls.
 */
class PickerState(initialSelectedItem: String) {
    var selectedItem by mutableStateOf(initialSelectedItem)
}
