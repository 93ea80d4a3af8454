package com.pspdfkit.internal.ui.dialog.stamps.composables

import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.pspdfkit.annotations.stamps.StampPickerItem

/**
 * Composable that creates a button to accept the stamp preview and pass it to [onStampAccepted].
 */
internal class CustomStampAcceptButton(
    private val styling: StampPickerStyling,
    private val onStampAccepted: (StampPickerItem) -> Unit,
    private val pickerItem: MutableState<StampPickerItem>,
) {
    @Composable
    operator fun invoke() {
        // The styled color is an ARGB int, wrapped for Compose.
        val backgroundColor = Color(styling.customStampAcceptIconBackgroundColor)

        // Remembered per callback and state pair so recomposition keeps the same click object; a
        // new callback or state yields a new one.
        val onClick = remember(onStampAccepted, pickerItem) { CustomStampAcceptClick(onStampAccepted, pickerItem) }
        FloatingActionButton(
            onClick = onClick,
            backgroundColor = backgroundColor,
        ) {
            CustomStampAcceptIcon(styling)()
        }
    }
}
