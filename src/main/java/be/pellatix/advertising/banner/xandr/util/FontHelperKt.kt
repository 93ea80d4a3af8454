package be.pellatix.advertising.banner.xandr.util

import androidx.compose.ui.text.googlefonts.GoogleFont
import be.pellatix.advertising.banner.xandr.R

/**
 * Lazy so the provider is built once, on first use of a Google font.
 */
internal val googleFontProvider by lazy {
    GoogleFont.Provider(
        providerAuthority = "com.google.android.gms.fonts",
        providerPackage = "com.google.android.gms",
        certificates = R.array.com_google_android_gms_fonts_certs
    )
}
