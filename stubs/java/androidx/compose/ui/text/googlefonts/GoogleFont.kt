// Stand-in for androidx.compose.ui:ui-text-google-fonts, which no registry serves: only the members this app calls.
// Downloadable fonts need the Play services font provider; the stand-in looks the family up among the device's fonts instead.
package androidx.compose.ui.text.googlefonts

import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Font as DeviceFont

class GoogleFont(val name: String) {
    class Provider(val providerAuthority: String, val providerPackage: String, val certificates: Int)
}

/** The font named by [googleFont], as found on the device (the system default when it has none of that name). */
fun Font(
    googleFont: GoogleFont,
    fontProvider: GoogleFont.Provider,
    weight: FontWeight = FontWeight.W400,
    style: FontStyle = FontStyle.Normal,
): androidx.compose.ui.text.font.Font = DeviceFont(DeviceFontFamilyName(googleFont.name), weight, style)
