package nl.pellatix.edition.ui.components

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews for compact screens.
 */
annotation class PreviewCompact {

    /**
     * Light theme previews for compact screens.
     */
    @Preview(
        widthDp = CompactWidthDp,
        heightDp = CompactHeightDp,
        name = "Light theme - Compact"
    )
    /**
     * Compact size with default theme and font scale.
     */
    annotation class Light

    /**
     * Light theme previews with enlarged font for compact screens.
     */
    @Preview(
        fontScale = 1.5f,
        widthDp = CompactWidthDp,
        heightDp = CompactHeightDp,
        name = "Light theme enlarged font - Compact"
    )
    /**
     * Same compact size at 1.5 font scale, to check that text still fits when enlarged.
     */
    annotation class LightFontScaled

    /**
     * Dark theme previews for compact screens.
     */
    @Preview(
        widthDp = CompactWidthDp,
        heightDp = CompactHeightDp,
        name = "Dark theme - Compact",
        uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL
    )
    /**
     * Night mode is combined with the normal UI type so that only the theme changes from the light
     * preview.
     */
    annotation class Dark
}
