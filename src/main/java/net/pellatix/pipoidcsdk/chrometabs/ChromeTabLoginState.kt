package net.pellatix.pipoidcsdk.chrometabs

/**
 * Steps of a login in a custom tab, from preparing the tab to the handled callback.
 */
internal enum class ChromeTabLoginState {
    INIT,
    CHROME_TABS_READY,
    CHROME_TABS_INIT_ERROR,
    DEEPLINK_HANDLING,
    LOGIN_COMPLETE,
    LOGIN_CANCELED
}
