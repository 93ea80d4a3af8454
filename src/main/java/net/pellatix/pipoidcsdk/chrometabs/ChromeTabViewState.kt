package net.pellatix.pipoidcsdk.chrometabs

import android.content.Intent

/**
 * Screen state for the login activity; starts in INIT with no launch intent until the custom tab
 * is prepared.
 */
internal data class ChromeTabViewState(
    val state: ChromeTabLoginState = ChromeTabLoginState.INIT,
    val launchIntent: Intent? = null
)
