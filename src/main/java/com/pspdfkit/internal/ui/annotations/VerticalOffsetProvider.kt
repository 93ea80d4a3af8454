package com.pspdfkit.internal.ui.annotations

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

/**
 * A function that is used as the `Modifier.offset` of the dragged item.
 *
 * @param verticalTranslation The [State] which holds the vertical translation of the dragged item.
 */
internal class VerticalOffsetProvider(private val verticalTranslation: State<Int>) : (Density) -> IntOffset {
    /**
     * Only vertical movement is applied; the horizontal offset is always 0, and density is not
     * used because the translation is already in pixels.
     */
    override fun invoke(density: Density): IntOffset {
        return IntOffset(0, verticalTranslation.value)
    }
}
