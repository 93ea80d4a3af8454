package nl.pellatix.edition.navigation.model

import android.net.Uri

/**
 * The uri and the referrer may each be null, even when a deeplink is present.
 */
data class StartupDeeplink(val deeplink: Deeplink, val uri: Uri?, val referrer: Uri?)
