package com.pspdfkit.internal.ui.dialog.stamps.composables

import androidx.compose.runtime.MutableState
import com.pspdfkit.annotations.stamps.StampPickerItem

internal class CustomStampAcceptClick(
    private val onStampAccepted: (StampPickerItem) -> Unit,
    private val pickerItem: MutableState<StampPickerItem>,
) : () -> Unit {
    override fun invoke() {
        // Reads the state at click time, so the item accepted is whatever the preview holds when
        // tapped.
        onStampAccepted(pickerItem.value)
    }
}
