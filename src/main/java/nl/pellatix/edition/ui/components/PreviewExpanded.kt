package nl.pellatix.edition.ui.components

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews for expanded screens.
 */
annotation class PreviewExpanded {

    /**
     * Light theme previews for expanded screens.
     */
    @Preview(
        widthDp = ExpandedWidthDp,
        heightDp = ExpandedHeightDp,
        name = "Light theme - Expanded"
    )
    /**
     * Expanded size with default theme and font scale.
     */
    annotation class Light

    /**
     * Light theme previews with enlarged font for expanded screens.
     */
    @Preview(
        fontScale = 1.5f,
        widthDp = ExpandedWidthDp,
        heightDp = ExpandedHeightDp,
        name = "Light theme enlarged font - Expanded"
    )
    /**
     * Same expanded size at 1.5 font scale, to check that text still fits when enlarged.
     */
    annotation class LightFontScaled

    /**
     * Dark theme previews for expanded screens.
     */
    @Preview(
        widthDp = ExpandedWidthDp,
        heightDp = ExpandedHeightDp,
        name = "Dark theme - Expanded",
        uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL
    )
    /**
     * Night mode is combined with the normal UI type so that only the theme changes from the light
     * preview.
     */
    annotation class Dark
}
