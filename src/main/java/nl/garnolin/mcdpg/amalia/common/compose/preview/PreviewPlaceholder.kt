package nl.garnolin.mcdpg.amalia.common.compose.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.R

/**
 * Returns image painter only when is in preview mode.
 */
@Composable
fun previewPlaceholder(
    painterPlaceholderProvider: @Composable () -> Painter? = { painterResource(R.drawable.img_placeholder) },
): Painter? {
    // In a running app this always returns null and never invokes the provider, so no placeholder
    // resource is loaded outside previews.
    return if (LocalInspectionMode.current) painterPlaceholderProvider() else null
}

/**
 * Returns blurred image painter only when is in preview mode.
 */
@Composable
fun previewPlaceholderBlur(
    painterPlaceholderBlurProvider: @Composable () -> Painter? = {
        painterResource(
            R.drawable.img_placeholder_blur,
        )
    },
) = previewPlaceholder(painterPlaceholderBlurProvider)
