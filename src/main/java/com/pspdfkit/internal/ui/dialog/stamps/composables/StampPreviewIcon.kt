package com.pspdfkit.internal.ui.dialog.stamps.composables

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.drawable.toBitmap
import kotlin.Unit

/**
 * Content of the accept button, taken from the picker styling.
 */
internal class StampPreviewIcon(
    private val styling: StampPickerStyling,
) : @Composable () -> Unit {

    @Composable
    fun Content() {
        // With no accept icon set, nothing is drawn and the button shows no content.
        styling.customStampAcceptIcon?.toBitmap()?.asImageBitmap()?.let {
            Icon(
                bitmap = it,
                contentDescription = "",
                tint = Color(styling.customStampAcceptIconColor)
            )
        }
    }

    @Composable
    override fun invoke() {
        Content()
    }
}
