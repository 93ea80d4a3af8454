package com.pspdfkit.internal.ui.dialog.stamps.composables

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.drawable.toBitmap

/**
 * Composable that displays the stamp accept icon inside the button.
 */
internal class CustomStampAcceptIcon(private val styling: StampPickerStyling) {
    @Composable
    operator fun invoke() {
        // Nothing is drawn when no accept icon is styled. Each recomposition converts the drawable
        // to a fresh bitmap, tinted with the styled color.
        styling.customStampAcceptIcon?.toBitmap()?.asImageBitmap()?.let { image ->
            Icon(
                bitmap = image,
                contentDescription = "",
                tint = Color(styling.customStampAcceptIconColor),
            )
        }
    }
}
