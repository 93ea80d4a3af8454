package be.pellatix.advertising.banner.xandr.util

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.googlefonts.GoogleFont

public object FontHelper {
    private var fontLocationsAndroid: String? = null

    /**
     * Initialises the [FontHelper] to provide files from assets in the folder provided by
     * [fontLocationsAndroid] or loaded from [GoogleFont] if no file is found.
     */
    public fun initialise(fontLocationsAndroid: String?) {
        this.fontLocationsAndroid = fontLocationsAndroid
    }

    @Composable
    @OptIn(ExperimentalTextApi::class)
    public fun buildFontFamily(context: Context, font: String): FontFamily {
        // An empty folder setting falls back to "fonts", the same as none.
        val locations = fontLocationsAndroid?.takeUnless { it.isEmpty() } ?: "fonts"
        // The font name must match an asset file name exactly, extension included; a missing
        // folder or file falls back to Google Fonts.
        return context.assets.list(locations)?.takeIf { it.contains(font) }?.let {
            FontFamily(
                Font(
                    path = "$locations/$font",
                    assetManager = context.assets
                )
            )
        } ?: getGoogleFontFamily(font)
    }

    /**
     * Downloads the named font at runtime through the provider rather than from bundled assets.
     */
    @ExperimentalTextApi
    private fun getGoogleFontFamily(
        name: String,
        provider: GoogleFont.Provider = googleFontProvider
    ): FontFamily = FontFamily(
        androidx.compose.ui.text.googlefonts.Font(GoogleFont(name), provider)
    )
}
