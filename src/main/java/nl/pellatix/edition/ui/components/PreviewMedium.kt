package nl.pellatix.edition.ui.components

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews for medium screens.
 */
annotation class PreviewMedium {

    /**
     * Light theme previews for medium screens.
     */
    @Preview(
        widthDp = MediumWidthDp,
        heightDp = MediumHeightDp,
        name = "Light theme - Medium"
    )
    /**
     * Medium size with default theme and font scale.
     */
    annotation class Light

    /**
     * Light theme previews with enlarged font for medium screens.
     */
    @Preview(
        fontScale = 1.5f,
        widthDp = MediumWidthDp,
        heightDp = MediumHeightDp,
        name = "Light theme enlarged font - Medium"
    )
    /**
     * Same medium size at 1.5 font scale, to check that text still fits when enlarged.
     */
    annotation class LightFontScaled

    /**
     * Dark theme previews for medium screens.
     */
    @Preview(
        widthDp = MediumWidthDp,
        heightDp = MediumHeightDp,
        name = "Dark theme - Medium",
        uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL
    )
    /**
     * Night mode is combined with the normal UI type so that only the theme changes from the light
     * preview.
     */
    annotation class Dark
}
