package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Popup colors that the Material palette has no slot for.
 */
@Immutable
data class ExtendedColors(
    val divider: Color,
    val hyperlink: Color,
)
