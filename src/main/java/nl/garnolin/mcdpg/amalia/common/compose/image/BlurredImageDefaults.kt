package nl.garnolin.mcdpg.amalia.common.compose.image

import androidx.compose.ui.graphics.Color

/**
 * Shared by callers so the fade over the blurred image has one default, a 20% black layer.
 */
object BlurredImageDefaults {
    /**
     * Default color for [BlurredImage] that is drawn over the blurred image.
     */
    val fadeColor = Color.Black.copy(alpha = 0.2f)
}
